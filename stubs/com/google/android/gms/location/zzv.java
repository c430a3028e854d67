// Stand-in for Google Play services location: zzv, the getLastLocation call.
package com.google.android.gms.location;

import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzv implements RemoteCall {
    public final FusedLocationProviderClient client;

    public zzv(FusedLocationProviderClient client) {
        this.client = client;
    }

    /** Completes with the last known GPS location, or null. */
    @Override
    public void accept(GoogleApi api, TaskCompletionSource tcs) {
        tcs.b(client.manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
    }
}
