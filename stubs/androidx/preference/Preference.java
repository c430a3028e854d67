// Stand-in for androidx Preference: one keyed setting with title, summary, enabled state and a change listener.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.function.Consumer;

public class Preference {
    final Context context;
    String key;
    CharSequence title, summary;
    Object defaultValue;
    boolean enabled = true;
    e_2 manager;
    /** onPreferenceChangeListener */
    public c_2 p;

    /** Stand-in for Preference.OnPreferenceChangeListener */
    public interface c_2 {
        /** onPreferenceChange: true lets the new value be applied and persisted */
        boolean a(Preference preference, Object newValue);
    }

    public Preference(Context context) {
        this.context = context;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setDefaultValue(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** setSummary */
    public void L(CharSequence summary) {
        this.summary = summary;
        changed();
    }

    /** setEnabled */
    public void I(boolean enabled) {
        this.enabled = enabled;
        changed();
    }

    /** isEnabled */
    public boolean t() {
        return enabled;
    }

    /** onAttachedToHierarchy: joins the manager and loads the persisted value */
    public void x(e_2 manager) {
        this.manager = manager;
        load(manager.sharedPreferences());
    }

    /** onDetached */
    public void A() {
        manager = null;
    }

    void load(SharedPreferences preferences) {
    }

    /** A click on the enabled row. */
    void click() {
    }

    boolean callChangeListener(Object newValue) {
        return p == null || p.a(this, newValue);
    }

    void persist(Consumer<SharedPreferences.Editor> change) {
        if (manager != null && key != null) {
            SharedPreferences.Editor editor = manager.editor();
            change.accept(editor);
            manager.done(editor);
        }
    }

    void changed() {
        if (manager != null && manager.changed != null) {
            manager.changed.run();
        }
    }
}
