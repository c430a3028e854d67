/*
 * One click handler serves two screens. The constructor that was used sets kind, and onClick
 * switches on it. One case shows a dialog filled with the bundled open-source license text. The
 * other clears the chosen photo on the save screen and closes its dialog. Both objects are held as
 * Object and cast back in onClick, so owner and extra must match the types that belong to the
 * kind.
 */
package app.fenlator;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valnovo.arabamnerede.R;
import com.valnovo.arabamnerede.ui.SaveActivity;

import java.io.IOException;
import java.io.InputStream;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * This holds the ViewGroup for kind 0 or the photo Dialog for kind 1; owner holds the matching
     * Activity or SaveActivity.
     */
    public final Object extra;
    public final Object owner;
    public final int kind;

    public ActionClickListener(Activity activity, ViewGroup viewGroup) {
        kind = 0;
        owner = activity;
        extra = viewGroup;
    }

    public ActionClickListener(SaveActivity activity, Dialog dialog) {
        kind = 1;
        owner = activity;
        extra = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Any kind other than 0 falls through to the photo reset branch, so kind 1 is handled by
        // default.
        switch (kind) {
            case 0:
                Activity activity = (Activity) owner;
                ViewGroup viewGroup = (ViewGroup) extra;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // With a non-null viewGroup, the two-argument inflate attaches the layout to it
                // and returns viewGroup itself. That means dialogView and the popup_text lookup
                // below both refer to that parent.
                View dialogView = LayoutInflater.from(activity)
                        .inflate(R.layout.activity_open_sources, viewGroup);
                builder.a.q = dialogView;
                builder.a.d = activity.getResources().getString(R.string.warning_dialog_about_osl);
                builder.e(activity.getResources().getString(R.string.warning_dialog_about_positive), null);
                TextView body = dialogView.findViewById(R.id.popup_text);
                // The license text is read in one pass into a buffer sized from available(), and
                // try-with-resources closes the stream. On an IOException the body keeps its
                // layout text, and the dialog is still shown.
                try (InputStream inputStream = activity.getResources().openRawResource(R.raw.open_source_licenses)) {
                    byte[] b = new byte[inputStream.available()];
                    inputStream.read(b);
                    body.setText(new String(b));

                } catch (IOException e) {
                    e.printStackTrace();
                }
                AlertDialog dialog = builder.a();
                dialog.show();
                break;
            default:
                SaveActivity saveActivity = (SaveActivity) owner;
                Dialog photoDialog = (Dialog) extra;
                // Resets the photo state, the placeholder image, the indicator and the stored pref
                // together, so all four stay in agreement.
                saveActivity.hasPhoto = false;
                saveActivity.photoIcon.setImageResource(R.drawable.ic_add_a_photo);
                saveActivity.photoIndicator.setVisibility(View.INVISIBLE);
                PrefsStore.remove("PREF_IMAGE");
                // Cancelling comes last, so the dialog closes only after the photo state and the
                // stored preference are cleared.
                photoDialog.cancel();
                break;
        }
    }
}
