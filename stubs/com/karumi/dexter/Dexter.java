// Stand-in for Dexter (com.karumi:dexter): runtime permission checks reported to a listener.
package com.karumi.dexter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.List;

public final class Dexter {
    final Context context;
    String[] permissions;
    MultiplePermissionsListener listener;

    Dexter(Context context) {
        this.context = context;
    }

    public static Dexter withContext(Context context) {
        return new Dexter(context);
    }

    public Dexter withPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Dexter withListener(MultiplePermissionsListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Reports at once from the current grant state. A denied permission the activity would explain
     * goes to the rationale callback, whose token asks the system; one never asked is asked of the
     * system now; one already asked, with no rationale to show, counts as permanently denied.
     */
    public void check() {
        List<PermissionRequest> rationale = new ArrayList<>();
        List<String> unasked = new ArrayList<>();
        boolean allGranted = true;
        boolean permanentlyDenied = false;
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            allGranted = false;
            if (context instanceof Activity activity && activity.shouldShowRequestPermissionRationale(permission)) {
                rationale.add(new PermissionRequest(permission));
            } else if (PermissionToken.asked(context).contains(permission)) {
                permanentlyDenied = true;
            } else {
                unasked.add(permission);
            }
        }
        if (!unasked.isEmpty()) {
            new PermissionToken((Activity) context, unasked.toArray(new String[0])).continuePermissionRequest();
        }
        if (!rationale.isEmpty()) {
            String[] names = new String[rationale.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = rationale.get(i).name;
            }
            listener.onPermissionRationaleShouldBeShown(rationale, new PermissionToken((Activity) context, names));
        }
        listener.onPermissionsChecked(new MultiplePermissionsReport(allGranted, permanentlyDenied));
    }
}
