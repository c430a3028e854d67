// Stand-in for Google Play services maps: CameraPosition, where the map camera looks from.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    public static final class Builder {
        /** target */
        public LatLng a;
        /** zoom */
        public float b;
        /** tilt */
        public float c;
        /** bearing */
        public float d;

        public CameraPosition build() {
            return new CameraPosition(a, b, c, d);
        }
    }
}
