// Stand-in for androidx MultiSelectListPreference: a persisted set of values picked in a multi-choice dialog.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps the chosen values in g0 and, on click, shows a plain platform AlertDialog rather than
 * androidx's dialog fragment; unlike androidx, load ignores any default value, so a key never
 * saved starts as an empty set.
 */
public class MultiSelectListPreference extends Preference {
    /** entries */
    public CharSequence[] e0_3;
    /** entry values */
    public CharSequence[] f0;
    /** selected values */
    public Set<String> g0 = new HashSet<>();

    public MultiSelectListPreference(Context context) {
        super(context);
    }

    /** setValues */
    void setValues(Set<String> values) {
        g0.clear();
        g0.addAll(values);
        persist(editor -> editor.putStringSet(key, new HashSet<>(values)));
        changed();
    }

    @Override
    void load(SharedPreferences preferences) {
        g0.clear();
        g0.addAll(preferences.getStringSet(key, new HashSet<>()));
    }

    @Override
    void click() {
        CharSequence[] entries = e0_3 == null ? new CharSequence[0] : e0_3;
        CharSequence[] values = f0 == null ? new CharSequence[0] : f0;
        boolean[] picked = new boolean[entries.length];
        for (int i = 0; i < picked.length; i++) {
            picked[i] = g0.contains(values[i].toString());
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMultiChoiceItems(entries, picked, (dialog, which, isChecked) -> picked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Set<String> newValues = new HashSet<>();
                    for (int i = 0; i < picked.length; i++) {
                        if (picked[i]) {
                            newValues.add(values[i].toString());
                        }
                    }
                    if (callChangeListener(newValues)) {
                        setValues(newValues);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
