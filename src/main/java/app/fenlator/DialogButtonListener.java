/*
 * Click handler whose constructor picks the action. The AlertDialog form posts a buy event on the
 * default EventBus and closes that dialog. The Activity form opens the privacy link. The plain
 * Dialog form only closes the dialog.
 */
package app.fenlator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valnovo.arabamnerede.R;

import org.greenrobot.eventbus.EventBus;

public final class DialogButtonListener implements View.OnClickListener {

    // 0: buy dialog, 1: privacy link, otherwise: plain dialog
    public final int kind;
    /**
     * This is held as Object, and onClick casts it back to the type that matches kind.
     */
    public final Object target;

    public DialogButtonListener (androidx.appcompat.app.AlertDialog dialog) {
        kind = 0;
        target = dialog;
    }

    public DialogButtonListener (Activity activity) {
        kind = 1;
        target = activity;
    }

    public DialogButtonListener (Dialog dialog) {
        kind = 2;
        target = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) target;
                // The event is a plain String, so subscribers receive it through a String-typed
                // handler and must compare its value.
                EventBus.getDefault().post("event_buy");
                dialog.cancel();
                break;
            case 1:
                Activity activity = (Activity) target;
                // The link comes from a string resource and is parsed into a Uri, and ACTION_VIEW
                // lets the system pick the app that opens it.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getResources().getString(R.string.app_privacy_link))));
                break;
            default:
                Dialog plainDialog = (Dialog) target;
                plainDialog.cancel();
                break;
        }
    }
}
