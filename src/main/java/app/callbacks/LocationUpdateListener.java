/*
 * Takes the first location fix delivered to a SaveActivity and stores its coordinates there. Later
 * fixes are ignored until locationFound is cleared, which ToolbarActionListener's delete action
 * does before restarting location lookup. When no park is saved yet, it marks the status COMPLETE
 * and resolves a full and a short address for the fix. With or without a saved park, it then adds
 * a marker.
 */
package app.callbacks;

import android.location.Location;

import com.valnovo.arabamnerede.ui.SaveActivity;
import com.google.android.gms.maps.GoogleMap;

import app.fenlator.MapUtils;
import app.fenlator.PrefsStore;
import com.valnovo.arabamnerede.util.ParkStatus;
import location.LocationCallbacks;

public class LocationUpdateListener implements LocationCallbacks {
    public final SaveActivity activity;

    public LocationUpdateListener(SaveActivity saveActivity) {
        this.activity = saveActivity;
    }

    @Override
    public final void onLocationReceived(Location location) {
        SaveActivity saveActivity = this.activity;
        // The flag is set before any other work, so a second fix arriving later falls straight
        // through.
        if (!saveActivity.locationFound) {
            saveActivity.locationFound = true;
            saveActivity.latitude = location.getLatitude();
            saveActivity.longitude = location.getLongitude();
            GoogleMap googleMap = saveActivity.googleMap;
            if (googleMap != null) {
                googleMap.a();
            }
            // With PREF_SAVE true, this fix does not replace fullAddress or shortAddress, and the
            // status view is left unchanged.
            if (!PrefsStore.getBoolean("PREF_SAVE")) {
                saveActivity.statusView.setStatus(ParkStatus.COMPLETE);
                saveActivity.fullAddress = MapUtils.getAddress(saveActivity, saveActivity.latitude, saveActivity.longitude, true);
                saveActivity.shortAddress = MapUtils.getAddress(saveActivity, saveActivity.latitude, saveActivity.longitude, false);
            }
            saveActivity.addMarker();
        }
    }

    @Override
    public final void onLocationUnavailable() {
    }
}
