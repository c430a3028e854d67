// Stand-in for androidx NotificationCompat.BigPictureStyle: expanded notification showing a picture.
package c0;

import android.app.Notification;
import android.graphics.Bitmap;

public class j_2 {
    /** big content title */
    public CharSequence b;
    /** summary text, used when d is set */
    public CharSequence c;
    public boolean d;
    /** the picture */
    public Bitmap e;
    /** large icon while expanded, used when g is set */
    public Bitmap f;
    public boolean g;

    Notification.Style platform() {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle().setBigContentTitle(b).bigPicture(e);
        if (d) {
            style.setSummaryText(c);
        }
        if (g) {
            style.bigLargeIcon(f);
        }
        return style;
    }
}
