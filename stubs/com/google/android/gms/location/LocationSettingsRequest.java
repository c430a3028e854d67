// Stand-in for Google Play services location: LocationSettingsRequest, the requests to check settings for.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public final class LocationSettingsRequest {
    public final List<LocationRequest> requests;

    public LocationSettingsRequest(List<LocationRequest> requests, boolean alwaysShow, boolean needBle, Object config) {
        this.requests = requests;
    }

    public static final class Builder {
        public final ArrayList<LocationRequest> a = new ArrayList<>();
    }
}
