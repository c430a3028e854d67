// Stand-in for Google Play services common.internal: Preconditions, argument checks.
package com.google.android.gms.common.internal;

import android.text.TextUtils;

public final class Preconditions {
    /** checkNotNull */
    public static <T> T j(T reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }

    /** checkNotEmpty */
    public static String g(String string, Object message) {
        if (TextUtils.isEmpty(string)) throw new IllegalArgumentException(String.valueOf(message));
        return string;
    }
}
