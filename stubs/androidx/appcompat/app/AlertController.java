// Stand-in for androidx AlertController: holds the AlertParams a dialog builder fills in.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    public static class AlertParams {
        public final Context a;
        /** title, message, positive, negative and neutral button texts */
        public CharSequence d, f, g, i, k;
        /** positive, negative and neutral button listeners */
        public DialogInterface.OnClickListener h, j, l;
        /** custom view */
        public View q;

        public AlertParams(Context context) {
            a = context;
        }

        void apply(android.app.AlertDialog dialog) {
            dialog.setTitle(d);
            dialog.setMessage(f);
            dialog.setView(q);
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, g, h);
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, i, j);
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, k, l);
        }
    }
}
