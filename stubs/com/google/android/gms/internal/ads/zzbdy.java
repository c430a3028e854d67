// Stand-in for Google Mobile Ads MobileAdsSettingManager: the singleton behind MobileAds.initialize.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public class zzbdy {
    private static zzbdy instance;

    /** listeners waiting for initialisation to complete */
    public final ArrayList<OnInitializationCompleteListener> a = new ArrayList<>();
    public final Object b = new Object();
    /** the settings service, created by d(Context) */
    public zzco c;
    /** initialisation in progress */
    public boolean d;
    /** initialisation done */
    public boolean e;
    public RequestConfiguration f = new RequestConfiguration();
    /** status set when initialisation is unavailable for the session */
    public InitializationStatus g;

    public static synchronized zzbdy a() {
        if (instance == null) {
            instance = new zzbdy();
        }
        return instance;
    }

    /** getVersionString */
    public String b() {
        return "22.6.0";
    }

    /** getInitializationStatus */
    public InitializationStatus c() {
        return g != null ? g : new zzbdu(this);
    }

    /** connects the settings service */
    public void d(Context context) {
        if (c == null) {
            c = new zzco();
        }
    }
}
