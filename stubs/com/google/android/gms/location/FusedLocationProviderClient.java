// Stand-in for Google Play services location: FusedLocationProviderClient, over the platform GPS provider.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.internal.location.zzba;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient extends GoogleApi {
    public final LocationManager manager;
    public final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    public FusedLocationProviderClient(Context context) {
        super(context);
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** removeLocationUpdates */
    public Task c(LocationCallback callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) manager.removeUpdates(listener);
        return Tasks.d(null);
    }

    /** requestLocationUpdates: each GPS fix goes to callback on looper (main looper when null). */
    public Task d(zzba request, LocationCallback callback, Looper looper, Object unused, int methodKey) {
        c(callback);
        LocationListener listener = location -> callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
        // Only the GPS provider and the interval are used, and priority and fastest interval are
        // ignored, unlike the fused provider, which honours both.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.a.m, 0f, listener,
                looper != null ? looper : Looper.getMainLooper());
        listeners.put(callback, listener);
        return Tasks.d(null);
    }
}
