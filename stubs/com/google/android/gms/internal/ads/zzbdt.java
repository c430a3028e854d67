// Stand-in for Google Mobile Ads' task that hands the initialisation status to one listener.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class zzbdt implements Runnable {
    private final zzbdy settings;
    private final OnInitializationCompleteListener listener;

    public zzbdt(zzbdy settings, OnInitializationCompleteListener listener) {
        this.settings = settings;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(settings.c());
    }
}
