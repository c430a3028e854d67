// Stand-in for androidx SwitchPreference: a persisted on/off setting.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A persisted switch toggled by a row click; unlike androidx, it has no separate summary text for
 * the on and off states.
 */
public class SwitchPreference extends Preference {
    boolean checked;

    public SwitchPreference(Context context) {
        super(context);
    }

    /** setChecked */
    public void O(boolean checked) {
        this.checked = checked;
        persist(editor -> editor.putBoolean(key, checked));
        changed();
    }

    @Override
    void load(SharedPreferences preferences) {
        if (preferences.contains(key)) {
            checked = preferences.getBoolean(key, false);
        } else if (defaultValue != null) {
            O((Boolean) defaultValue);
        }
    }

    @Override
    void click() {
        boolean newValue = !checked;
        if (callChangeListener(newValue)) {
            O(newValue);
        }
    }
}
