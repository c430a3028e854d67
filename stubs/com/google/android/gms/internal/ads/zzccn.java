// Stand-in for Google Mobile Ads' logging helpers.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class zzccn {
    private static final String TAG = "Ads";

    public static void c(String message) {
        Log.i(TAG, message);
    }

    public static void d(String message, Throwable t) {
        Log.w(TAG, message, t);
    }

    public static void g(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
