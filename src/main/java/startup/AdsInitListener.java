/*
 * Keeps the AppController it was built with. When the ads SDK calls a, it sets that controller's
 * adsInitialized flag to true; the status argument is never read.
 */
package startup;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.valnovo.arabamnerede.AppController;

/**
 * Records on the controller that the ads SDK has finished initialising.
 */
public class AdsInitListener implements OnInitializationCompleteListener {
    public final AppController controller;

    public AdsInitListener(AppController controller) {
        this.controller = controller;
    }

    @Override
    public void a(InitializationStatus status) {
        controller.adsInitialized = true;
    }
}
