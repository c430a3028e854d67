/*
 * Handles the two notification actions. "YES_ACTION" starts LocationService and dismisses
 * notification 1003, and "CANCEL_ACTION" stops it and dismisses 1004. Any other or missing action
 * does nothing.
 */
package com.valnovo.arabamnerede.receivers;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valnovo.arabamnerede.services.LocationService;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            int id;
            switch (action) {
                case "YES_ACTION":
                    context.startService(new Intent(context, LocationService.class));
                    // 1003 is the id BluetoothBroadcastReceiver gives its ask-before-parking
                    // notification.
                    id = 1003;
                    break;
                case "CANCEL_ACTION":
                    context.stopService(new Intent(context, LocationService.class));
                    id = 1004;
                    break;
                default:
                    return;
                
            }

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Without a NotificationManager the service change still stands and only the dismissal
            // is skipped.
            if (notificationManager != null) {
                notificationManager.cancel(id);
            }
        }
    }
}
