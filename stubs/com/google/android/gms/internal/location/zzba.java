// Stand-in for Google Play services internal.location: zzba, a LocationRequest as sent to the service.
package com.google.android.gms.internal.location;

import com.google.android.gms.location.LocationRequest;

public final class zzba {
    public final LocationRequest a;

    public zzba(LocationRequest request) {
        this.a = request;
    }

    /** wraps request; the tag is not kept */
    public static zzba R(String tag, LocationRequest request) {
        return new zzba(request);
    }
}
