/*
 * Runs a one-shot location lookup built from chained Play services tasks. The constructor builds
 * one LocationRequest and a settings request that wraps it. startLocationUpdates hands its task to
 * a LocationTaskHandler, which either delivers a fresh, accurate fix or calls
 * checkLocationSettings. A successful settings check leads LocationTaskHandler.onSuccess to
 * register LocationUpdateCallback, whose results come back through notifyLocation until a fix with
 * accuracy of at most 15 meters arrives and updates are stopped. The started flag, lastLocation
 * and listener are shared state that those handler classes read and write.
 */
package location;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.location.zzbs;
import com.google.android.gms.location.zzv;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.zzu;

import java.util.Objects;
import java.util.concurrent.Executor;

public class LocationHelper{


    public LocationCallback locationCallback;
    /**
     * Receives results; notifyLocation does nothing while this is null.
     */
    public LocationCallbacks listener;
    /**
     * Written by LocationUpdateCallback; notifyLocation(null) delivers it only when its accuracy
     * is at most 15 meters.
     */
    public Location lastLocation;
    /**
     * Passed on by LocationTaskHandler.onFailure when the status code is 6; the constructor never
     * sets it.
     */
    public Activity activity;
    /** Null until startLocationUpdates runs; stopLocationUpdates then does nothing. */
    public Boolean started;
    public LocationSettingsRequest settingsRequest;
    public LocationRequest locationRequest;
    public final FusedLocationProviderClient locationClient;
    public final SettingsClient settingsClient;


    public LocationHelper(Context context) {
        locationClient = new FusedLocationProviderClient(context);
        settingsClient = new SettingsClient(context);
        locationCallback = new LocationUpdateCallback(this);

        // This local shadows the field until it is stored below.
        LocationRequest locationRequest =  new LocationRequest();
        locationRequest.t = true;
        LocationRequest.R(1000L);
        locationRequest.m = 1000L;
        // While o is still false, n becomes (long)(1000 / 6.0) = 166, but the next block sets o to
        // true and n to 500, so 500 is the value that stays.
        if (!locationRequest.o) {
            locationRequest.n = (long)(1000L / 6.0);
        }

        LocationRequest.R(500L);
        locationRequest.o = true;
        locationRequest.n = 500L;

        locationRequest.l = 100;
        this.locationRequest = locationRequest;
        
        // Builder of settingsRequest
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        if (locationRequest != null) {
            builder.a.add(locationRequest);
        }
        // The settings request carries just the one request added above, and checkLocationSettings
        // sends it.
        this.settingsRequest = new LocationSettingsRequest(builder.a, false, false, null);
    }

    @SuppressLint("MissingPermission")
    public void startLocationUpdates() {
        // Set before the call because stopLocationUpdates returns early unless started is TRUE,
        // and a good result leads straight to stopLocationUpdates.
        this.started = Boolean.TRUE;
        // Get location
        FusedLocationProviderClient fusedLocationProviderClient = this.locationClient;
        Objects.requireNonNull(fusedLocationProviderClient);
        TaskApiCall.Builder builder = TaskApiCall.a();
        builder.a = new zzv(fusedLocationProviderClient);
        builder.d = 2414;
        
        // The kind 1 handler receives the finished task in the default branch of onComplete: a
        // fresh, accurate result ends the lookup, and anything else falls through to
        // checkLocationSettings.
        fusedLocationProviderClient.b(0, builder.a())
                .b(new LocationTaskHandler(this, 1));
    }

    /**
     * A non-null fix is forwarded unchanged and leaves updates running. Null means "check
     * lastLocation": it is delivered, followed by stopLocationUpdates, only when it is accurate
     * enough. For example, accuracy 12 delivers and stops, while accuracy 20 delivers nothing and
     * keeps waiting.
     */
    public final void notifyLocation(Location loc){
        if (this.listener != null){
            if (loc != null){
                this.listener.onLocationReceived(loc);
            } else if (this.lastLocation != null && this.lastLocation.getAccuracy() <= 15.0F){
                this.listener.onLocationReceived(this.lastLocation);
                stopLocationUpdates();
            }
        }
    }

    /**
     * Does nothing unless startLocationUpdates has run. The kind 0 handler sets started to FALSE
     * once removal completes, so later calls are ignored.
     */
    public final void stopLocationUpdates(){
        if (!Boolean.TRUE.equals(started)) return;
        locationClient.c(locationCallback)
                .b(new LocationTaskHandler(this, 0));
    }

    public final void checkLocationSettings(){
        GoogleApi client = this.settingsClient;
        LocationSettingsRequest request = this.settingsRequest;
        Objects.requireNonNull(client);
        TaskApiCall.Builder builder = TaskApiCall.a();
        builder.a = new zzbs(request);
        builder.d = 2426;
        Task task = client.b(0, builder.a());
        // LocationTaskHandler.onSuccess and onFailure ignore kind, so 2 and 3 only tell the two
        // instances apart; both are attached with the same executor.
        LocationTaskHandler successHandler = new LocationTaskHandler(this, 2);
        zzu settingsTask = (zzu) task;
        Objects.requireNonNull(settingsTask);
        Executor executor = TaskExecutors.a;
        settingsTask.d(executor, successHandler);
        settingsTask.c(executor, new LocationTaskHandler(this, 3));
    }


}
