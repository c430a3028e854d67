// Stand-in for Google Mobile Ads IMobileAdsSettingManager: the settings service (no remote process).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public class zzco {
    private zzbdx initCallback;

    /** registers the initialisation callback */
    public void s3(zzbdx callback) throws RemoteException {
        initCallback = callback;
    }

    /** setAdapterCreator; the stand-in has no mediation adapters */
    public void a3(zzbrb adapterCreator) throws RemoteException {
    }

    /** initialize: completes on the main looper */
    public void c() throws RemoteException {
        zzccg.b.post(initCallback);
    }

    /** initialisation with an app id and a wrapped object; nothing to set up here */
    public void V2(String appId, ObjectWrapper<?> wrapper) throws RemoteException {
    }

    /** setRequestConfiguration; no ad is requested, so nothing reads it */
    public void Q0(zzbes configuration) throws RemoteException {
    }
}
