// Stand-in for Google Play services maps: CameraUpdate, a camera move to apply.
package com.google.android.gms.maps;

public final class CameraUpdate {
    /** the move: a LatLng (new target) or a CameraPosition (whole camera) */
    public final Object a;

    public CameraUpdate(Object a) {
        this.a = a;
    }
}
