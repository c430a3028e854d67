package com.valnovo.arabamnerede.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import c0.l_2;

import com.valnovo.arabamnerede.R;
import com.valnovo.arabamnerede.receivers.NotificationReceiver;

import d0.a_2;

import app.fenlator.GpsStatusMonitor;
import app.fenlator.HistoryDatabase;
import app.fenlator.NotificationHelper;
import app.fenlator.PrefsStore;

import location.LocationHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Service that keeps location tracking running in the foreground and waits for the GPS provider
 * when it is off. Work starts in onCreate and on string events from the event bus.
 */
public class LocationService extends Service {

    public static final int DEFAULT_FLAGS = 0;
    public GpsStatusMonitor locationHelper;
    public HistoryDatabase stateHelper;
    public LocationHelper unusedHelper;
    public Intent serviceIntent;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Work is not tied to start commands, and the system does not recreate the service after
        // killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {

        // Register with the event bus only if not registered yet
        l6.c_2 eventBus = l6.c_2.b();
        boolean registered;
        // The membership lookup holds the bus's monitor while it reads the map.
        synchronized (eventBus)
        {
            registered = eventBus.b_4.containsKey(this);
        }
        if (!registered)
        {
            l6.c_2.b().j(this);
        }
        new PrefsStore(this);
        locationHelper = new GpsStatusMonitor(this);
        stateHelper = new HistoryDatabase(this);

        serviceIntent = new Intent(this, LocationService.class);
        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Must be registered before tracking starts. It is unregistered in onDestroy, and the two
        // calls must stay paired, because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        registerReceiver(locationHelper.gpsReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));

        startLocationTracking();
    }

    /**
     * Runs off the main thread. Any string other than the two cases below is ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(String e) {
        switch (e) {
            case "event_gps_enabled":
                startLocationTracking();
                final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    // 1005 is the id the waiting-for-GPS notice is posted under, so enabling GPS
                    // removes it.
                    notificationManager.cancel(1005);
                }
                break;
            case "event_gps_disabled":
                showWaitingForGpsNotification();
                break;
        }
    }

    public final void showWaitingForGpsNotification() {
        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // cancelAll also removes the tracking notification, so only the waiting notice (id
            // 1005) remains.
            notificationManager.cancelAll();
        }

        final NotificationHelper helper = NotificationHelper.create("1", getResources().getString(R.string.notification_channel_park_assistant_title),
                getResources().getString(R.string.notification_channel_park_assistant_des), 1005, serviceIntent);
        helper.showSimpleNotification(this, getResources().getString(R.string.automatic_parking),
                getResources().getString(R.string.warning_text_waiting_gps));
    }

    /**
     * Three outcomes. If both checks return 0 and GPS is on, tracking starts in the foreground. If
     * both return 0 and GPS is off, the waiting notice is shown. Otherwise the user is notified
     * and the service stops itself.
     */
    public final void startLocationTracking() {
        if (a_2.a(locationHelper.context, "android.permission.ACCESS_FINE_LOCATION") == 0
                && a_2.a(locationHelper.context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
            if (locationHelper.locationManager.isProviderEnabled("gps")) {
                Intent cancelIntent = new Intent(this, NotificationReceiver.class);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(cancelIntent);
                }
                // Broadcast sent by the notification's cancel action
                cancelIntent.setAction("CANCEL_ACTION");
                PendingIntent pendingCancel = PendingIntent.getBroadcast(this, 1, cancelIntent, 0);

                NotificationHelper.create("1", getResources().getString(R.string.notification_channel_park_assistant_title),
                        getResources().getString(R.string.notification_channel_park_assistant_des), 1004, null);
                String title = getResources().getString(R.string.notification_auto_parking_answer_title);
                String contentText = getResources().getString(R.string.message_searching_location);
                l_2 builder = new l_2(this, NotificationHelper.channelId);
                builder.f(title);
                builder.e(contentText);
                builder.r.vibrate = NotificationHelper.vibrationPattern;
                builder.g(NotificationHelper.sound);
                builder.k = 0;
                builder.l = 0;
                builder.m = true;
                builder.r.icon = R.drawable.ic_location_empty;
                builder.d(true);
                builder.a(R.drawable.ic_cancel, getResources().getString(R.string.warning_dialog_addnote_negative), pendingCancel);
                Notification notification = builder.b();

                NotificationHelper.showNotification(this, notification, NotificationHelper.notificationId);

                // The three-argument startForeground with a location type exists from API 29.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
                }
                else{
                    startForeground(1, notification);
                }

                // Location updates begin 350 ms after the service goes foreground.
                new Handler().postDelayed(() -> locationHelper.startLocationUpdate(), 350L);
            } else {
                showWaitingForGpsNotification();
            }
        } else {
            NotificationHelper helper = NotificationHelper.create("1", getResources().getString(R.string.notification_channel_park_assistant_title),
                    getResources().getString(R.string.notification_channel_park_assistant_des), 1004, serviceIntent);
            helper.showSimpleNotification(this, getResources().getString(R.string.automatic_parking),
                    getResources().getString(R.string.location_permission_denied_permactivity_bottomtext));
            // Stops this same service, so onDestroy runs and undoes the onCreate registrations.
            stopService(new Intent(this, LocationService.class));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(locationHelper.gpsReceiver);
        stopService(new Intent(this, LocationService.class));
        l6.c_2.b().l(this);
    }
}
