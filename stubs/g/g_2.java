// Stand-in for androidx AppCompatActivity: a platform activity with the compat action bar, fragment manager and key routing.
package g;

import android.app.Activity;
import android.view.KeyEvent;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

import view.compat.KeyEventHelper;

public class g_2 extends Activity {
    /** getSupportActionBar */
    public ActionBar x() {
        return new ActionBar(getActionBar());
    }

    /** getSupportFragmentManager */
    public FragmentManager t() {
        return new FragmentManager(getFragmentManager());
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return KeyEventHelper.dispatchKeyEvent(super::dispatchKeyEvent, getWindow().getDecorView(), this, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        androidx.lifecycle.g_2.t.activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        androidx.lifecycle.g_2.t.activityStopped();
    }
}
