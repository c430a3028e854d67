// Stand-in for androidx FragmentManager: wraps the activity's platform fragment manager.
package androidx.fragment.app;

public class FragmentManager {
    public final android.app.FragmentManager platform;

    public FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }
}
