// Stand-in for Google Play services location: LocationRequest, how often and how precisely to locate.
package com.google.android.gms.location;

public final class LocationRequest {
    /** priority; 100 = high accuracy, 102 = balanced */
    public int l = 102;
    /** interval, ms */
    public long m = 3600000L;
    /** fastestInterval, ms */
    public long n = 600000L;
    /** fastest interval set explicitly */
    public boolean o;
    /** waitForAccurateLocation */
    public boolean t;

    /** checks an interval */
    public static void R(long millis) {
        if (millis < 0) throw new IllegalArgumentException("invalid interval: " + millis);
    }
}
