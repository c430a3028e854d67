/*
 * Builds and posts location notifications on a single configurable channel. The constructor writes
 * the channel id, name, description, notification id and tap intent into static fields, so all
 * instances share the values written last, and showNotification reads them when it creates the
 * channel. showLocationNotification first requests a static map image of the coordinates. On
 * success it posts a notification that shows the image; on failure it falls back to the text-only
 * showSimpleNotification. Both paths end in showNotification, which creates the channel on Android
 * O and later when it is missing and then posts under the stored id.
 */
package app.fenlator;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import com.valnovo.arabamnerede.R;

import c0.j_2;
import c0.l_2;

import v2.q_2;

public final class NotificationHelper {

    /**
     * This is looked up again on every showNotification call; the field only keeps the last value.
     */
    public static NotificationManager notificationManager;


    public static String channelId;
    public static String channelName;
    public static String channelDescription;
    public static int notificationId;
    /**
     * soundUri and vibrationEnabled are not assigned in this class, so they keep their default
     * values. They feed the simple notification and any newly created channel.
     */
    public static Uri soundUri;
    public static long[] vibrationPattern = {-1};
    public static boolean vibrationEnabled;
    public static Intent contentIntent;

    public NotificationHelper(String channelId, String channelName, String channelDescription, int notificationId, Intent contentIntent) {
        NotificationHelper.channelId = channelId;
        NotificationHelper.channelDescription = channelDescription;
        NotificationHelper.channelName = channelName;
        NotificationHelper.notificationId = notificationId;
        NotificationHelper.contentIntent = contentIntent;

    }

    /**
     * Same as the constructor, but returning the instance lets a show call follow directly.
     */
    public static NotificationHelper create(String channelId, String channelName, String channelDescription, int notificationId, Intent contentIntent) {
        return new NotificationHelper(channelId, channelName, channelDescription, notificationId, contentIntent);
    }

    public void showLocationNotification(final Context context, final Double lat, final Double lng, final String title, final String text) {
        p2.h_2 imageLoader = p2.b_2.d(context);
        // The URL centres a roadmap static map on the coordinates at zoom 19 and 500x500 pixels.
        // It places a red marker on the same point and adds the API key from resources.
        p2.g_2 request = new p2.g_2<>(imageLoader.l, imageLoader, Bitmap.class, imageLoader.m)
                .a(p2.h_2.v)
                .I("https://maps.googleapis.com/maps/api/staticmap?center=" + lat + "," + lng + "&zoom=19" + "&size=500x500&maptype=roadmap" + "&markers=" + "color:red%7C" + lat + "," + lng + "&key=" + context.getResources().getString(R.string.google_maps_key)).H(new l3.f_2() {
            @Override
            public boolean g(Object resource, Object model, m3.f_2 target, com.bumptech.glide.load.a_2 dataSource, boolean isFirstResource) {

                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, contentIntent, 0);
                l_2 builder = new l_2(context, channelId);
                builder.f(title);

                builder.r.icon = R.drawable.ic_location_empty;
                builder.d(true);
                j_2 style = new j_2();
                style.f = null;
                style.g = true;
                // The resource is cast to Bitmap, which matches the Bitmap.class the request was
                // built for.
                style.e = (Bitmap) resource;
                style.b = l_2.c(title);
                style.c = l_2.c(text);
                style.d = true;
                builder.h(style);
                builder.g = pendingIntent;

                // Both paths use the same stored id, so a later notification replaces an earlier
                // one.
                showNotification(context, builder.b(), NotificationHelper.notificationId);

                return false;
            }

            @Override
            public boolean a(q_2 e, Object model, m3.f_2 target, boolean isFirstResource) {
                // On failure the text-only notification is posted instead, so the title and text
                // still reach the user.
                showSimpleNotification(context, title, text);
                return false;
            }
        });
        // Loads the map image at its original size; the listener posts the notification
        l3.e_2 futureTarget = new l3.e_2<>(Integer.MIN_VALUE, Integer.MIN_VALUE);
        request.G(futureTarget, futureTarget, request, p3.e_2.b);
    }

    public void showSimpleNotification(Context context, String title, String text) {
        // The request code 0 and the shared contentIntent make both notification kinds open the
        // same screen.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, contentIntent, 0);
        l_2 builder = new l_2(context, channelId);
        builder.f(title);
        builder.e(text);
        builder.r.vibrate = vibrationPattern;
        builder.g(soundUri);
        builder.r.icon = R.drawable.ic_location_empty;
        builder.d(true);
        builder.g = pendingIntent;
        showNotification(context, builder.b(), NotificationHelper.notificationId);
    }


    public static void showNotification(Context context, Notification notification, int notificationId) {

        // The manager is fetched before each post, so the static field is refreshed before it is
        // used.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // An existing channel is reused as it is. The app cannot change its sound and
            // vibration after creation, so later changes to soundUri or vibrationPattern do not
            // reach it.
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
            AudioAttributes audioAttributes = (new AudioAttributes.Builder())
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            if (null == notificationChannel) {
                notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription(channelDescription);
                notificationChannel.enableLights(false);
                notificationChannel.setSound(soundUri, audioAttributes);
                notificationChannel.enableVibration(vibrationEnabled);
                notificationChannel.setVibrationPattern(vibrationPattern);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        // Below Android O no channel is needed, and the notification is posted directly.
        notificationManager.notify(notificationId, notification);
    }
}
