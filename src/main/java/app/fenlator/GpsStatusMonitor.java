/*
 * Keeps the application context and the system LocationManager, and exposes a receiver that turns
 * provider-change broadcasts into string events on the default EventBus. The receiver does nothing
 * until some caller registers it for that broadcast.
 */
package app.fenlator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class GpsStatusMonitor {
    public final Context appContext;
    public final LocationManager locationManager;

    // Posts an event whenever the GPS provider is switched on or off
    public final BroadcastReceiver gpsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Objects.requireNonNull(action);
            // Only the provider-changed action is handled. The current GPS state is queried from
            // the manager, not read from the intent, and a null manager counts as disabled.
            if (action.matches("android.location.PROVIDERS_CHANGED")) {
                if (GpsStatusMonitor.this.locationManager != null && GpsStatusMonitor.this.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                    EventBus.getDefault().post("event_gps_enabled");
                else
                    EventBus.getDefault().post("event_gps_disabled");
            }
        }
    };

    public GpsStatusMonitor(Context context) {
        // The application context is kept instead of the passed one, so the monitor does not hold
        // on to an activity.
        appContext = context.getApplicationContext();

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
