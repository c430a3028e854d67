// Stand-in for Google Mobile Ads' client singleton holding the flag reader.
package com.google.android.gms.internal.ads;

public class zzbba {
    public static final zzbba d = new zzbba();

    public final zzbfo c = new zzbfo();
}
