// Stand-in for Google Play services common.api: Status, the outcome code of a service call.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentSender;
import android.provider.Settings;

public final class Status {
    /** statusCode; 6 = RESOLUTION_REQUIRED */
    public final int m;

    public Status(int statusCode) {
        this.m = statusCode;
    }

    /** startResolutionForResult: opens the location-source settings screen for result. */
    public void T(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        try {
            activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode);
        } catch (ActivityNotFoundException e) {
            throw new IntentSender.SendIntentException(e);
        }
    }
}
