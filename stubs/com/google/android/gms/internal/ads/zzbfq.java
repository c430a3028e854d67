// Stand-in for Google Mobile Ads' feature flag registry.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzbfq {
    /** initialisation runs normally when on */
    public static final zzbfi<Boolean> c3 = new zzbfi<>("gads:init:enabled", true);

    /** initialize: there are no server flags, so every flag keeps its default */
    public static void a(Context context) {
    }
}
