/*
 * Relays each update batch to its LocationHelper by storing R() as lastLocation and calling
 * notifyLocation(null), so the helper applies its 15 meter accuracy filter.
 */
package location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public class LocationUpdateCallback extends LocationCallback {
    public final LocationHelper owner;

    public LocationUpdateCallback(LocationHelper locationHelper){
        this.owner = locationHelper;
    }

    @Override
    public void onLocationResult(final LocationResult result) {
        owner.lastLocation = result.R();
        owner.notifyLocation(null);
    }
}
