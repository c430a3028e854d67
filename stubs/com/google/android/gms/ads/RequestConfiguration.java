// Stand-in for Google Mobile Ads RequestConfiguration: global ad request tags.
package com.google.android.gms.ads;

public class RequestConfiguration {
    /** tagForChildDirectedTreatment, -1 when unspecified */
    public int a = -1;
    /** tagForUnderAgeOfConsent, -1 when unspecified */
    public int b = -1;
}
