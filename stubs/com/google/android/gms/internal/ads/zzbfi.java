// Stand-in for Google Mobile Ads' feature flag: a key with its default value.
package com.google.android.gms.internal.ads;

public class zzbfi<T> {
    public final String a;
    public final T b;

    public zzbfi(String key, T defaultValue) {
        a = key;
        b = defaultValue;
    }
}
