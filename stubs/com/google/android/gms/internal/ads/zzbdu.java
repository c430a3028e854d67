// Stand-in for Google Mobile Ads' InitializationStatus of MobileAdsSettingManager (no adapters).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;

public class zzbdu implements InitializationStatus {
    /** The real one lists the settings' mediation adapters; the stand-in has none. */
    public zzbdu(zzbdy settings) {
    }
}
