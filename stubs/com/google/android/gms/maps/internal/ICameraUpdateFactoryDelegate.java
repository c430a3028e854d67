// Stand-in for Google Play services maps: ICameraUpdateFactoryDelegate, makes camera update descriptions.
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public interface ICameraUpdateFactoryDelegate {
    /** newLatLng */
    Object U2(LatLng target) throws RemoteException;
}
