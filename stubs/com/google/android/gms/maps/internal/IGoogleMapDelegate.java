// Stand-in for Google Play services maps: IGoogleMapDelegate, the map behind a GoogleMap.
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

public interface IGoogleMapDelegate {
    /** setMyLocationEnabled */
    void a4(boolean enabled) throws RemoteException;

    /** moveCamera, with CameraUpdate.a */
    void m3(Object update) throws RemoteException;
}
