/*
 * Looks up a string resource through the activity and shows it as a snackbar on the given view.
 */
package app.callbacks;

import android.view.View;

import com.valnovo.arabamnerede.ui.SaveActivity;

import app.fenlator.MapUtils;

public final class SnackbarHelper {
    public static void showStringSnackbar(SaveActivity saveActivity, int stringId, View view) {
        MapUtils.showSnackbar(view, saveActivity.getResources().getString(stringId));
    }
}
