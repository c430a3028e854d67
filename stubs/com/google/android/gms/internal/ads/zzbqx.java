// Stand-in for Google Mobile Ads' adapter initialiser singleton.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzbqx {
    public static zzbqx b;

    /** the stand-in has no mediation adapters to start */
    public void a(Context context, String appId) {
    }
}
