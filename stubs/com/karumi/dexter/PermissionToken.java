// Stand-in for Dexter: PermissionToken, lets a rationale go on to the system permission dialog.
package com.karumi.dexter;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class PermissionToken {
    /** Request code of the system dialog this token opens. */
    public static final int REQUEST_CODE = 42;

    final Activity activity;
    final String[] permissions;

    PermissionToken(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    /** The permissions this app has asked the system for, which the system does not tell an app. */
    static Set<String> asked(Context context) {
        return context.getSharedPreferences("dexter", Context.MODE_PRIVATE).getStringSet("asked", new HashSet<>());
    }

    public void continuePermissionRequest() {
        Set<String> asked = new HashSet<>(asked(activity));
        Collections.addAll(asked, permissions);
        activity.getSharedPreferences("dexter", Context.MODE_PRIVATE).edit().putStringSet("asked", asked).apply();
        activity.requestPermissions(permissions, REQUEST_CODE);
    }
}
