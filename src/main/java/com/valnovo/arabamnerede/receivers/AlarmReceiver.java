/*
 * When the alarm broadcast arrives, clears the "PREF_ALARM" flag and sets the shared
 * NotificationHelper vibration and sound. It then posts a notification on channel "2" with id 1002
 * whose tap opens SaveActivity.
 */
package com.valnovo.arabamnerede.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import app.fenlator.NotificationHelper;
import app.fenlator.PrefsStore;

import com.valnovo.arabamnerede.R;
import com.valnovo.arabamnerede.ui.SaveActivity;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
            new PrefsStore(context);
            PrefsStore.putBoolean("PREF_ALARM", false);

            // Zero delay, then three seconds of vibration.
            long[] vibrationPattern = {0, 3000};

            Intent saveIntent = new Intent(context, SaveActivity.class);
            // An existing SaveActivity is brought forward and the activities above it are cleared,
            // instead of a new copy being stacked.
            saveIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // These statics are shared: BluetoothBroadcastReceiver reads the same pattern and
            // sound for its own notification.
            NotificationHelper.vibrationEnabled = true;
            NotificationHelper.vibrationPattern = vibrationPattern;
            NotificationHelper.soundUri = Settings.System.DEFAULT_NOTIFICATION_URI;

            NotificationHelper notificationHelper = NotificationHelper.create(
                    "2",
                    context.getResources().getString(R.string.notification_channel_alarm_assistant_title),
                    context.getResources().getString(R.string.notification_channel_alarm_assistant_des),
                    1002,
                    saveIntent
            );

            notificationHelper.showSimpleNotification(context,
                    context.getResources().getString(R.string.notification_alarm_title),
                    context.getResources().getString(R.string.notification_text_alarm)
            );
    }
}
