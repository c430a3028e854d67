// Stand-in for Google Play services maps: CameraUpdateFactory, makes CameraUpdates.
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {
    /** Set when the first map is created (MapsInitializer). */
    public static ICameraUpdateFactoryDelegate a;

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
