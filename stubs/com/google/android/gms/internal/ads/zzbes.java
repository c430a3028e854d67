// Stand-in for Google Mobile Ads' RequestConfiguration parcel sent to the settings service.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.RequestConfiguration;

public class zzbes {
    public final int a;
    public final int b;

    public zzbes(RequestConfiguration configuration) {
        a = configuration.a;
        b = configuration.b;
    }
}
