// Stand-in for Google Play services location: LocationSettingsResponse, a passed settings check.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
}
