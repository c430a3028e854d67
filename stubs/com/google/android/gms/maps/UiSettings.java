// Stand-in for Google Play services maps: UiSettings, the map's on-screen controls.
package com.google.android.gms.maps;

public final class UiSettings {
    public boolean myLocationButtonEnabled = true;
    public boolean mapToolbarEnabled = true;

    /** setMyLocationButtonEnabled */
    public void a(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    /** setMapToolbarEnabled */
    public void b(boolean enabled) {
        mapToolbarEnabled = enabled;
    }
}
