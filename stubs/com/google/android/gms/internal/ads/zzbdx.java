// Stand-in for Google Mobile Ads' initialisation callback of MobileAdsSettingManager.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class zzbdx implements Runnable {
    private final zzbdy settings;

    public zzbdx(zzbdy settings) {
        this.settings = settings;
    }

    /** initialisation finished: marks it done and tells every queued listener */
    @Override
    public void run() {
        synchronized (settings.b) {
            settings.d = false;
            settings.e = true;
            InitializationStatus status = settings.c();
            for (OnInitializationCompleteListener listener : settings.a) {
                listener.a(status);
            }
            settings.a.clear();
        }
    }
}
