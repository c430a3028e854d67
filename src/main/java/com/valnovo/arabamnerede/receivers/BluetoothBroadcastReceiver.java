/*
 * Reacts when a Bluetooth device disconnects while "PREF_AUTOPARK" is on, comparing the device's
 * name with the names saved under "PREF_DEVICES". On a match, if "PREF_AUTOPARK_ASKING" is on, it
 * posts a notification asking whether to save the parking spot; its action button broadcasts
 * "YES_ACTION" to NotificationReceiver. Otherwise it starts LocationService straight away. The
 * notification's vibration and sound come from the NotificationHelper statics.
 */
package com.valnovo.arabamnerede.receivers;

import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import c0.l_2;

import app.fenlator.NotificationHelper;
import app.fenlator.PrefsStore;

import com.valnovo.arabamnerede.R;
import com.valnovo.arabamnerede.services.LocationService;

import java.util.HashSet;


public class BluetoothBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        new PrefsStore(context);
        // A missing set becomes an empty array, so the loop below finds nothing.
        String[] devices = PrefsStore.preferences.getStringSet("PREF_DEVICES", new HashSet<>()).toArray(new String[0]);

        String action = intent.getAction();
        if (action != null && PrefsStore.getBoolean("PREF_AUTOPARK") && BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
            // Devices are matched by name only, so any device carrying a saved name qualifies, and
            // a null device matches nothing.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // Each saved name is checked; since the set holds unique names, a device matches
                // at most once.
                for (String savedName : devices) {
                    if (device != null && savedName.equals(device.getName())) {
                        if (PrefsStore.getBoolean("PREF_AUTOPARK_ASKING")) {
                            Intent yesIntent = new Intent(context, NotificationReceiver.class);
                            yesIntent.setAction("YES_ACTION");
                            // Request code 1 with no flags; NotificationReceiver answers
                            // "YES_ACTION" by starting LocationService and cancelling notification
                            // 1003, the id passed below.
                            PendingIntent yesPendingIntent = PendingIntent.getBroadcast(context, 1, yesIntent, 0);
                            // The returned helper is discarded; the builder below reads
                            // NotificationHelper.channelId and notificationId rather than this
                            // object.
                            NotificationHelper.create(
                                    "1",
                                    context.getResources().getString(R.string.notification_channel_park_assistant_title),
                                    context.getResources().getString(R.string.notification_channel_park_assistant_des),
                                    1003,
                                    null
                            );

                            String contentTitle = context.getResources().getString(R.string.notification_auto_parking_answer_title);
                            String contentText = context.getResources().getString(R.string.notification_auto_parking_answer_des);

                            l_2 builder = new l_2(context, NotificationHelper.channelId);
                            builder.f(contentTitle);
                            builder.e(contentText);
                            builder.r.vibrate = NotificationHelper.vibrationPattern;
                            builder.g(NotificationHelper.soundUri);
                            builder.r.icon = R.drawable.ic_location_empty;
                            builder.d(true);
                            builder.a(R.drawable.ic_save,
                                    context.getResources().getString(R.string.warning_dialog_addnote_positive),
                                    yesPendingIntent);
                            NotificationHelper.showNotification(context, builder.b(), NotificationHelper.notificationId);
                        } else {
                            try {
                                int sdkInt = Build.VERSION.SDK_INT;
                                // API 26 and later get startForegroundService, earlier releases
                                // startService.
                                if (sdkInt >= Build.VERSION_CODES.O) {
                                    Intent serviceIntent = new Intent(context, LocationService.class);
                                    if (sdkInt >= Build.VERSION_CODES.O) {
                                        context.startForegroundService(serviceIntent);
                                    } else {
                                        context.startService(serviceIntent);
                                    }
                                } else {
                                    context.startService(new Intent(context, LocationService.class));
                                }
                            } catch (Exception e) {
                                // A refused start (e.g. from the background) is logged; no park is captured.
                                Log.e("BluetoothBroadcastReceiver", "LocationService start refused", e);
                            }
                        }

                    }
                }
        }
    }
}
