// Stand-in for Google Play services location: zzbs, the checkLocationSettings call.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzbs implements RemoteCall {
    public final LocationSettingsRequest request;

    public zzbs(LocationSettingsRequest request) {
        this.request = request;
    }

    /** Succeeds when GPS is on, else fails with RESOLUTION_REQUIRED (6). */
    @Override
    public void accept(GoogleApi api, TaskCompletionSource tcs) {
        LocationManager manager = (LocationManager) api.context.getSystemService(Context.LOCATION_SERVICE);
        // Only GPS is checked, whatever the requests' priorities, unlike Play services, which
        // judges settings against each request.
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            tcs.b(new LocationSettingsResponse());
        } else {
            tcs.a(new ResolvableApiException(new Status(6)));
        }
    }
}
