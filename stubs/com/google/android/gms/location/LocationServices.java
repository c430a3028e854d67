// Stand-in for Google Play services location: LocationServices, the fused location API key.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    /** API */
    public static final Api<Api.ApiOptions.NoOptions> a = new Api<>("LocationServices.API");
}
