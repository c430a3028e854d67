// Stand-in for androidx PreferenceManager: the default shared preferences a preference tree persists to.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class e_2 {
    private final Context context;
    /** the shared editor used while e (no-commit) is set */
    public SharedPreferences.Editor d;
    /** no-commit: edits gather in d until the caller applies it */
    public boolean e;
    /** the preference screen */
    public PreferenceScreen g;
    /** refreshes the shown list after a preference changed */
    Runnable changed;

    public e_2(Context context) {
        this.context = context;
    }

    SharedPreferences sharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    SharedPreferences.Editor editor() {
        if (!e) {
            return sharedPreferences().edit();
        }
        if (d == null) {
            d = sharedPreferences().edit();
        }
        return d;
    }

    void done(SharedPreferences.Editor editor) {
        if (!e) {
            editor.apply();
        }
    }
}
