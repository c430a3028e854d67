/*
 * Runs a short foreground location search and records the first fix as the car's parked position.
 * onCreate sets up the helpers, then startLocationTracking checks permissions and the GPS
 * provider, posts the search notice, goes foreground and asks LocationHelper for updates.
 * LocationHelper answers through onLocationReceived or onLocationUnavailable, and both end in
 * stopSelf, so onDestroy undoes each registration. GPS on and off events arrive as strings on the
 * EventBus: the first restarts tracking, and the second swaps in a waiting notice under id 1005.
 */
package com.valnovo.arabamnerede.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.format.DateFormat;

import c0.l_2;

import com.valnovo.arabamnerede.R;
import com.valnovo.arabamnerede.receivers.NotificationReceiver;
import com.valnovo.arabamnerede.ui.SaveActivity;

import androidx.core.content.ContextCompat;

import app.fenlator.GpsStatusMonitor;
import app.fenlator.HistoryDatabase;
import app.fenlator.MapUtils;
import app.fenlator.NotificationHelper;
import app.fenlator.PrefsStore;

import location.LocationCallbacks;
import location.LocationHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LocationService extends Service implements LocationCallbacks {

    public GpsStatusMonitor gpsMonitor;
    public HistoryDatabase historyDatabase;
    public LocationHelper locationHelper;
    public Intent serviceIntent;
    /** Holds the delayed start of location updates, so onDestroy can drop it. */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system does not recreate this service after killing it unless a start is still
        // pending, so a search that is cut short is not resumed on its own.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {

        // Register with the event bus only if not registered yet
        EventBus eventBus = EventBus.getDefault();
        // EventBus throws if the same subscriber registers twice, so registering is skipped when
        // the bus already knows this instance.
        boolean registered;
        synchronized (eventBus)
        {
            registered = eventBus.isRegistered(this);
        }
        if (!registered)
        {
            EventBus.getDefault().register(this);
        }
        // The instance is thrown away; this class uses PrefsStore only through static calls
        // further down.
        new PrefsStore(this);
        gpsMonitor = new GpsStatusMonitor(this);
        historyDatabase = new HistoryDatabase(this);
        locationHelper = new LocationHelper(this);
        // With this set, LocationHelper's results reach onLocationReceived and
        // onLocationUnavailable.
        locationHelper.listener = this;

        // serviceIntent both restarts this service as a foreground service and is handed to
        // NotificationHelper for the waiting and permission notices.
        serviceIntent = new Intent(this, LocationService.class);
        serviceIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Must stay paired with the unregisterReceiver call for the same gpsReceiver in onDestroy.
        registerReceiver(gpsMonitor.gpsReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED"));

        startLocationTracking();
    }

    /**
     * BACKGROUND mode delivers on a background thread when the event is posted from the main
     * thread, and otherwise on the posting thread. Strings other than the two handled below are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(String e) {
        switch (e) {
            case "event_gps_enabled":
                startLocationTracking();
                // GPS is back, so the waiting notice that showWaitingForGpsNotification posts
                // under id 1005 is removed.
                final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    notificationManager.cancel(1005);
                }
                break;
            case "event_gps_disabled":
                showWaitingForGpsNotification();
                break;
        }
    }

    /**
     * cancelAll first clears every notice this app has posted, such as the search notice, so the
     * waiting message stands alone. It is created with id 1005, the id that onEvent cancels when
     * GPS returns.
     */
    public final void showWaitingForGpsNotification() {
        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }

        final NotificationHelper helper = NotificationHelper.create("1", getResources().getString(R.string.notification_channel_park_assistant_title),
                getResources().getString(R.string.notification_channel_park_assistant_des), 1005, serviceIntent);
        helper.showSimpleNotification(this, getResources().getString(R.string.automatic_parking),
                getResources().getString(R.string.warning_text_waiting_gps));
    }

    /**
     * Three outcomes. With fine and coarse location both granted and the GPS provider on, the
     * service goes foreground and starts updates. With GPS off, it shows the waiting notice and
     * keeps running, so a later event_gps_enabled can retry. With a permission missing, it posts a
     * notice and stops itself.
     */
    public final void startLocationTracking() {
        if (ContextCompat.checkSelfPermission(gpsMonitor.appContext, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(gpsMonitor.appContext, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            if (gpsMonitor.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Intent cancelIntent = new Intent(this, NotificationReceiver.class);

                // From Android 8 the service starts itself as a foreground service, which obliges
                // it to call startForeground soon after; that call follows further down in this
                // branch.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(serviceIntent);
                }
                // Broadcast sent by the notification's cancel action
                cancelIntent.setAction("CANCEL_ACTION");
                // Request code 1 together with the CANCEL_ACTION action marks this broadcast for
                // NotificationReceiver.
                PendingIntent pendingCancel = PendingIntent.getBroadcast(this, 1, cancelIntent, 0);

                // The helper is created for id 1004 with no tap intent. The builder below reads
                // its static channelId, vibrationPattern and soundUri.
                NotificationHelper.create("1", getResources().getString(R.string.notification_channel_park_assistant_title),
                        getResources().getString(R.string.notification_channel_park_assistant_des), 1004, null);
                String title = getResources().getString(R.string.notification_auto_parking_answer_title);
                String contentText = getResources().getString(R.string.message_searching_location);
                l_2 builder = new l_2(this, NotificationHelper.channelId);
                builder.f(title);
                builder.e(contentText);
                builder.r.vibrate = NotificationHelper.vibrationPattern;
                builder.g(NotificationHelper.soundUri);
                builder.k = 0;
                builder.l = 0;
                builder.m = true;
                builder.r.icon = R.drawable.ic_location_empty;
                builder.d(true);
                builder.a(R.drawable.ic_cancel, getResources().getString(R.string.warning_dialog_addnote_negative), pendingCancel);
                Notification notification = builder.b();

                // The same notification object is posted here and also passed to startForeground,
                // so the search notice and the foreground notice carry the same content.
                NotificationHelper.showNotification(this, notification, NotificationHelper.notificationId);

                // From Android 10 the location service type is passed, which the platform expects
                // from a foreground service that uses location.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                    startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
                }
                else{
                    startForeground(1, notification);
                }

                // Updates start 350 ms after the service has gone foreground.
                handler.postDelayed(() -> locationHelper.startLocationUpdates(), 350L);
            } else {
                showWaitingForGpsNotification();
            }
        } else {
            NotificationHelper helper = NotificationHelper.create("1", getResources().getString(R.string.notification_channel_park_assistant_title),
                    getResources().getString(R.string.notification_channel_park_assistant_des), 1004, serviceIntent);
            helper.showSimpleNotification(this, getResources().getString(R.string.automatic_parking),
                    getResources().getString(R.string.location_permission_denied_permactivity_bottomtext));
            // Without permission the service cannot search, so it stops itself, and onDestroy then
            // undoes what onCreate registered.
            stopService(new Intent(this, LocationService.class));
        }
    }

    /**
     * Records the fix as the park, as the save button does, then stops the service.
     */
    @Override
    public void onLocationReceived(Location location) {
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        // The pattern is day.month.year followed by the time. With the 24-hour setting the time is
        // HH:mm; otherwise it is hh:mm with an AM/PM marker. The device locale is used.
        String date = new SimpleDateFormat(DateFormat.is24HourFormat(this) ? "dd.MM.yyyy HH:mm" : "dd.MM.yyyy hh:mm a", Locale.getDefault()).format(new Date());
        PrefsStore.putBoolean("PREF_SAVE", true);
        PrefsStore.putString("PREF_DATE", date);
        PrefsStore.putDouble("PREF_LATITUDE", latitude);
        PrefsStore.putDouble("PREF_LONGITUDE", longitude);
        // insertHistory takes the longitude before the latitude, both as decimal strings, then the
        // date and the address text from getAddress.
        historyDatabase.insertHistory(Double.toString(longitude), Double.toString(latitude), date, MapUtils.getAddress(this, latitude, longitude, true));
        // The search is over: its notice (1004) goes, as Cancel removes it.
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1004);
        Intent intent = new Intent(this, SaveActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings back a SaveActivity already in the task and clears the
        // screens above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        NotificationHelper.create("1", getResources().getString(R.string.notification_channel_park_assistant_title),
                getResources().getString(R.string.notification_channel_park_assistant_des), 1001, intent)
                .showLocationNotification(this, latitude, longitude, "Park Kaydedildi", MapUtils.getAddress(this, latitude, longitude, false) + ".\tyakınında");
        // stopSelf ends the search, and onDestroy then stops the location updates.
        stopSelf();
    }

    @Override
    public void onLocationUnavailable() {
        // Without a fix nothing is saved; the service ends and onDestroy cleans up.
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        // The pending delayed start is dropped first, so updates cannot begin after they are
        // stopped on the next line.
        handler.removeCallbacksAndMessages(null);
        locationHelper.stopLocationUpdates();
        unregisterReceiver(gpsMonitor.gpsReceiver);
        stopService(new Intent(this, LocationService.class));
        // Unregistering here matches the guarded registration in onCreate; no string events reach
        // this instance afterwards.
        EventBus.getDefault().unregister(this);
    }
}
