/*
 * Acts as the completion, success and failure listener for LocationHelper's tasks, with kind
 * choosing how onComplete behaves. Kind 0 marks the helper as stopped after update removal. Any
 * other kind treats the task as a last-location lookup: it delivers a fix less than 2000 ms old
 * with accuracy of at most 15 meters, and otherwise falls back to the settings check. onSuccess
 * follows the settings check and registers the helper's LocationUpdateCallback, while onFailure
 * reacts to the failure's status code.
 */
package location;

import android.app.Activity;
import android.content.IntentSender;
import android.location.Location;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.internal.location.zzba;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.Calendar;
import java.util.Objects;

public final class LocationTaskHandler implements OnCompleteListener, OnSuccessListener, OnFailureListener{

    public LocationTaskHandler(LocationHelper locationHelper, int kind){
        this.kind = kind;
        owner = locationHelper;
    }

    public final LocationHelper owner;

    /**
     * 0 for update removal, 1 for the last-location lookup, 2 and 3 for the settings check; in
     * onComplete only 0 behaves differently.
     */
    public final int kind;

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                this.owner.started = Boolean.FALSE;
                return;
            default:
                LocationHelper owner = this.owner;
                Objects.requireNonNull(owner);
                // When l() is false or i() is null, the task is logged and control goes to the
                // settings check.
                if (!task.l() || task.i() == null) {
                    Log.w("LocationService", "getLastLocation:exception", task.h());
                } else {
                    Location result = (Location) task.i();
                    // Example: a fix taken 1500 ms ago with accuracy 10 is delivered and updates
                    // are stopped; a fix 3000 ms old, or one with accuracy 20, falls through to
                    // checkLocationSettings.
                    if (result != null && (Calendar.getInstance().getTime().getTime() - result.getTime()) < 2000L && result.getAccuracy() <= 15.0F) {
                        owner.notifyLocation(result);
                        owner.stopLocationUpdates();
                        return;
                    }
                }
                owner.checkLocationSettings();
                return;
        }

    }


    @Override
    public final void onSuccess(Object result) {
        LocationHelper owner = this.owner;
        FusedLocationProviderClient fusedLocationProviderClient = owner.locationClient;
        LocationRequest locationRequest = owner.locationRequest;
        LocationCallback locationCallback = owner.locationCallback;
        // Looper.myLooper() is the calling thread's looper, so update callbacks are tied to
        // whichever thread ran this success listener.
        Looper looper = Looper.myLooper();
        Objects.requireNonNull(fusedLocationProviderClient);
        fusedLocationProviderClient.d(zzba.R(null, locationRequest), locationCallback, looper, null, 2436);
    }

    @Override
    public final void onFailure(Exception e) {
        LocationHelper owner = this.owner;
        Objects.requireNonNull(owner);
        // The cast assumes the failure is an ApiException. Code 6 tries resolution through the
        // activity with request code 1, code 8502 is only logged, and any other code is ignored,
        // so the listener hears nothing in those cases.
        int statusCode = ((ApiException) e).l.m;
        if (statusCode != 6) {
            if (statusCode == 8502) {
                Log.d("LocationService", "startLocationUpdateNew: unavaible");
            }
        } else {
            Log.i("LocationService", "Location settings are not satisfied. Attempting to upgrade location settings ");
            Log.d("LocationService", "startLocationUpdateNew: required");

            ResolvableApiException rae = (ResolvableApiException) e;
            try {
                Activity activity = owner.activity;
                // If sending fails, the listener is told that location is unavailable.
                rae.l.T(activity, 1);
            } catch (IntentSender.SendIntentException sendException) {
                Log.i("LocationService", "PendingIntent unable to execute request.");
                owner.listener.onLocationUnavailable();
            }
        }
    }
}
