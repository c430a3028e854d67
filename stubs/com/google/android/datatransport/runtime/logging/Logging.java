// Stand-in for Google data transport: Logging, log helpers.
package com.google.android.datatransport.runtime.logging;

import android.util.Log;

public final class Logging {
    /** d(tag, format, arg) */
    public static void a(String tag, String format, Object arg) {
        Log.d(tag, String.format(format, arg));
    }

    /** e(tag, message, error) */
    public static void c(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    /** i(tag, message) */
    public static void e(String tag, String message) {
        Log.i(tag, message);
    }
}
