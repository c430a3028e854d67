// Stand-in for Google Play services location: LocationResult, a batch of fixes.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {
    public final List<Location> locations;

    public LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    /** getLastLocation */
    public Location R() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
