package base;

import com.valnovo.arabamnerede.R;

import g.g_2;

/**
 * Base of the settings screens; backHandler runs after the screen finishes on back.
 */
public class BaseActivity extends g_2 {
    public interface BackHandler {
        void onBack();
    }

    public final BackHandler backHandler = () -> overridePendingTransition(R.anim.fadein_act, R.anim.fadeout_act);
}
