// Stand-in for androidx NotificationCompat.Builder: collects the settings and builds a platform Notification.
package c0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds through a platform Notification.Builder and passes the channel id only on API 26 and up;
 * of r's fields, only the time, small icon, vibration, sound and auto-cancel flag are carried
 * over.
 */
public class l_2 {
    private final Context context;
    private final String channelId;
    private final List<Notification.Action> actions = new ArrayList<>();
    private CharSequence title, text;
    private j_2 style;
    /** the notification whose icon, vibrate, sound and flags are filled in */
    public final Notification r = new Notification();
    /** content intent */
    public PendingIntent g;
    /** progress max, progress, indeterminate */
    public int k, l;
    public boolean m;

    public l_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        r.when = System.currentTimeMillis();
    }

    /** setContentTitle */
    public l_2 f(CharSequence title) {
        this.title = c(title);
        return this;
    }

    /** setContentText */
    public l_2 e(CharSequence text) {
        this.text = c(text);
        return this;
    }

    /** setSound */
    public l_2 g(Uri sound) {
        r.sound = sound;
        return this;
    }

    /** setAutoCancel */
    public l_2 d(boolean autoCancel) {
        r.flags = autoCancel ? r.flags | Notification.FLAG_AUTO_CANCEL : r.flags & ~Notification.FLAG_AUTO_CANCEL;
        return this;
    }

    /** addAction */
    public l_2 a(int icon, CharSequence title, PendingIntent intent) {
        actions.add(new Notification.Action(icon, title, intent));
        return this;
    }

    /** setStyle */
    public l_2 h(j_2 style) {
        this.style = style;
        return this;
    }

    /** build */
    public Notification b() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId) : new Notification.Builder(context);
        builder.setWhen(r.when)
                .setSmallIcon(r.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(g)
                .setVibrate(r.vibrate)
                .setSound(r.sound)
                .setAutoCancel((r.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setProgress(k, l, m);
        for (Notification.Action action : actions) {
            builder.addAction(action);
        }
        if (style != null) {
            builder.setStyle(style.platform());
        }
        return builder.build();
    }

    /** limitCharSequenceLength */
    public static CharSequence c(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }
}
