// Stand-in for Google Mobile Ads' feature flag reader.
package com.google.android.gms.internal.ads;

public class zzbfo {
    /** the flag's value: its default, with no server flags */
    public <T> T a(zzbfi<T> flag) {
        return flag.b;
    }
}
