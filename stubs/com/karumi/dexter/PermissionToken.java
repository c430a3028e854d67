// Stand-in for Dexter: PermissionToken, lets a rationale go on to the system permission dialog.
package com.karumi.dexter;

import android.app.Activity;

public final class PermissionToken {
    /** Request code of the system dialog this token opens. */
    public static final int REQUEST_CODE = 42;

    final Activity activity;
    final String[] permissions;

    PermissionToken(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public void continuePermissionRequest() {
        activity.requestPermissions(permissions, REQUEST_CODE);
    }
}
