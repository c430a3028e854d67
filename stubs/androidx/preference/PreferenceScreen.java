// Stand-in for androidx PreferenceScreen: a group of preferences, the root of a settings tree.
package androidx.preference;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PreferenceScreen extends Preference {
    final List<Preference> children = new ArrayList<>();

    public PreferenceScreen(Context context) {
        super(context);
    }

    public void addPreference(Preference preference) {
        children.add(preference);
    }

    @Override
    public void x(e_2 manager) {
        super.x(manager);
        for (Preference child : children) {
            child.x(manager);
        }
    }

    @Override
    public void A() {
        super.A();
        for (Preference child : children) {
            child.A();
        }
    }

    /** findPreference: this group or any preference below it with the key */
    public Preference O(String key) {
        if (key.equals(this.key)) {
            return this;
        }
        for (Preference child : children) {
            Preference found = child instanceof PreferenceScreen ? ((PreferenceScreen) child).O(key)
                    : key.equals(child.key) ? child : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Adds every preference below this group, depth first. */
    void collect(List<Preference> rows) {
        for (Preference child : children) {
            rows.add(child);
            if (child instanceof PreferenceScreen) {
                ((PreferenceScreen) child).collect(rows);
            }
        }
    }
}
