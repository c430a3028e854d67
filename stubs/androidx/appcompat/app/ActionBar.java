// Stand-in for androidx ActionBar: wraps the platform action bar, which may be missing.
package androidx.appcompat.app;

public class ActionBar {
    private final android.app.ActionBar platform;

    public ActionBar(android.app.ActionBar platform) {
        this.platform = platform;
    }

    /** setDisplayHomeAsUpEnabled */
    public void m(boolean showHomeAsUp) {
        if (platform != null) {
            platform.setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }
}
