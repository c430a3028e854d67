/*
 * Drives the parking flow under Robolectric: Bluetooth disconnects and notification actions
 * through the receivers, LocationService tracking from start to saved park, and the alarm
 * receiver's reminder. setUp takes the shadow notification and location managers and prepares
 * PrefsStore on the test application. It also sets the HTTPS proxy system properties to a loopback
 * socket that accepts each connection and closes it at once, so HTTPS connections that honour
 * those properties end there. Service tests call start, which sets permission and GPS state before
 * create. fix then feeds locations through the shadow LocationManager, and await polls for results
 * that can be posted from other threads.
 */
package com.valnovo.arabamnerede;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.bluetooth.BluetoothDevice;
import android.content.*;
import android.database.Cursor;
import android.location.*;
import android.os.*;
import app.fenlator.*;
import com.valnovo.arabamnerede.receivers.*;
import com.valnovo.arabamnerede.services.LocationService;
import com.valnovo.arabamnerede.ui.SaveActivity;
import java.io.IOException;
import java.net.*;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {
    private Application app;
    /**
     * Shadow of the application's notification manager, read by notification id to see what the
     * receivers and service posted.
     */
    private ShadowNotificationManager nm;
    private LocationManager lm;
    /**
     * Set only by start; tearDown destroys it when non-null.
     */
    private ServiceController<LocationService> service;
    private ServerSocket proxy;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        nm = shadowOf(app.getSystemService(NotificationManager.class));
        lm = app.getSystemService(LocationManager.class);
        // The instance is discarded; the tests then reach PrefsStore only through its static
        // members.
        new PrefsStore(app);
        // Port 0 lets the system pick a free port, and binding to the loopback address keeps the
        // socket local to the machine.
        proxy = new ServerSocket(0, 9, InetAddress.getLoopbackAddress());
        // The accept loop ends when tearDown closes the socket: accept then throws, and the empty
        // catch lets the thread finish.
        new Thread(() -> {
            try {
                while (true) proxy.accept().close();
            } catch (IOException e) {
            }
        }).start();
        System.setProperty("https.proxyHost", "127.0.0.1");
        // The port is read back from the socket because it is only known after binding.
        System.setProperty("https.proxyPort", "" + proxy.getLocalPort());
    }

    @After
    public void tearDown() throws IOException {
        // destroyedServiceStopsTracking destroys its own services and nulls this field, so this
        // check keeps them from being destroyed a second time.
        if (service != null) service.destroy();
        // Clearing both properties keeps this test's proxy, whose socket is closed next, from
        // reaching later tests in the same JVM.
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        proxy.close();
    }

    /**
     * Permission and GPS state are set before create so the service sees them from its first
     * callback; with granted false, location permission is simply never granted.
     */
    private void start(boolean granted, boolean gps) {
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        service = Robolectric.buildService(LocationService.class).create();
    }

    /**
     * Moves the main looper's virtual clock ms forward and runs every task that falls due;
     * idleFor(0) runs only what is already due.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Polls up to 1000 times with a 10 ms real sleep, about 10 seconds in all, running due
     * main-looper work each round, then fails the test if done is still false.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idleFor(0);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Always reports 41.5, 29.25 with the given accuracy, stamped with the current time on both
     * the wall and elapsed clocks, then gives the listener 1000 ms of looper time;
     * serviceRecordsPark uses 20 as a rejected and 5 as an accepted accuracy.
     */
    private void fix(float accuracy) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(41.5);
        l.setLongitude(29.25);
        l.setAccuracy(accuracy);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(l);
        idleFor(1000);
    }

    private String text(int id) {
        return nm.getNotification(id).extras.getString(Notification.EXTRA_TEXT);
    }

    private String started() {
        // Each call removes one intent from the shadow's queue, so a later null means nothing
        // further was started.
        Intent i = shadowOf(app).getNextStartedService();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Stores the auto-park flags and a chosen-device set holding only "Car", then hands an ACL
     * disconnect broadcast for a device with the given name straight to a new receiver.
     */
    private void disconnect(String name, boolean on, boolean asking) {
        PrefsStore.putBoolean("PREF_AUTOPARK", on);
        PrefsStore.putBoolean("PREF_AUTOPARK_ASKING", asking);
        PrefsStore.preferences.edit().putStringSet("PREF_DEVICES", Collections.singleton("Car")).apply();
        BluetoothDevice d = ShadowBluetoothDevice.newInstance("00:00:00:00:00:01");
        shadowOf(d).setName(name);
        new BluetoothBroadcastReceiver().onReceive(app, new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, d));
    }

    // Job 3: a chosen device's disconnect asks with notification 1003 or starts LocationService.
    @Test
    public void bluetoothDisconnect() {
        disconnect("Car", true, true);
        // Unwraps the first action's PendingIntent into the intent it would send.
        Intent yes = shadowOf(nm.getNotification(1003).actions[0].actionIntent).getSavedIntent();
        assertEquals("YES_ACTION", yes.getAction());
        assertEquals(NotificationReceiver.class.getName(), yes.getComponent().getClassName());
        // In asking mode the notice is posted but the service is not started.
        assertNull(started());
        disconnect("Car", true, false);
        assertEquals(LocationService.class.getName(), started());
    }

    // Receiver rules: another device, or auto-park off, does nothing.
    @Test
    public void bluetoothDisconnectIgnored() {
        // Each call covers one mix of wrong device or auto-park off; none may start the service or
        // post anything.
        disconnect("Phone", true, true);
        disconnect("Phone", true, false);
        disconnect("Car", false, true);
        disconnect("Car", false, false);
        assertNull(started());
        assertEquals(0, nm.size());
    }

    // Job 4: notification actions start or stop LocationService and clear their notification.
    @Test
    public void notificationActions() {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification n = new Notification.Builder(app, "t").setSmallIcon(R.drawable.ic_save).build();
        manager.notify(1003, n);
        manager.notify(1004, n);
        // An unknown action leaves both notifications and starts nothing.
        new NotificationReceiver().onReceive(app, new Intent("OTHER"));
        assertEquals(2, nm.size());
        assertNull(started());
        new NotificationReceiver().onReceive(app, new Intent("YES_ACTION"));
        assertEquals(LocationService.class.getName(), started());
        // YES_ACTION clears only 1003; 1004 is still there until the cancel below.
        assertNull(nm.getNotification(1003));
        assertNotNull(nm.getNotification(1004));
        new NotificationReceiver().onReceive(app, new Intent("CANCEL_ACTION"));
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // 1003 is already gone and CANCEL_ACTION removes 1004, so no notifications remain.
        assertEquals(0, nm.size());
    }

    // Job 5: tracking in the foreground; a fine fix (not a coarse one) is recorded as the park and the service stops.
    @Test
    public void serviceRecordsPark() throws InterruptedException {
        start(true, true);
        // The foreground notification is the same object posted under id 1004.
        assertSame(nm.getNotification(1004), shadowOf(service.get()).getLastForegroundNotification());
        // 350 ms is past the service's delayed start, so its GPS listener exists before fixes
        // arrive.
        idleFor(350);
        // Accuracy 20 is rejected, so no park is saved.
        fix(20);
        assertFalse(PrefsStore.getBoolean("PREF_SAVE"));
        fix(5);
        await(() -> nm.getNotification(1001) != null);
        assertTrue(PrefsStore.getBoolean("PREF_SAVE"));
        // Coordinates are stored as the raw long bits of the double; a missing key gives 0, which
        // decodes to 0.0.
        assertEquals(41.5, Double.longBitsToDouble(PrefsStore.preferences.getLong("PREF_LATITUDE", 0)), 0);
        assertEquals(29.25, Double.longBitsToDouble(PrefsStore.preferences.getLong("PREF_LONGITUDE", 0)), 0);
        // Both the database and the cursor are closed by try-with-resources even when an assertion
        // fails.
        try (HistoryDatabase db = new HistoryDatabase(app); Cursor c = db.database.rawQuery("SELECT latitude, longitude FROM tb_history", null)) {
            assertEquals(1, c.getCount());
            c.moveToFirst();
            assertEquals("41.5 29.25", c.getString(0) + " " + c.getString(1));
        }
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // Stopping itself also removes the tracking notification 1004.
        assertNull(nm.getNotification(1004));
    }

    // Job 5: a service destroyed before or after its delayed start leaves no GPS listener; a later fix saves nothing.
    @Test
    public void destroyedServiceStopsTracking() {
        // 0 destroys the service before its delayed start and 350 after it; the 1000 ms idle that
        // follows would let a leftover delayed start register a listener.
        for (long wait : new long[]{0, 350}) {
            start(true, true);
            idleFor(wait);
            service.destroy();
            idleFor(1000);
            assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        }
        // Both services are already destroyed here, so tearDown is given nothing to destroy.
        service = null;
        fix(5);
        assertFalse(PrefsStore.getBoolean("PREF_SAVE"));
    }

    // Job 5: with GPS off the waiting notice shows until GpsStatusMonitor reports GPS on (the bus delivers that off the main thread).
    @Test
    public void serviceWaitsForGps() throws InterruptedException {
        start(true, false);
        // With GPS off, only the waiting notice 1005 is shown and the tracking notice 1004 is not
        // posted yet.
        assertEquals(app.getString(R.string.warning_text_waiting_gps), text(1005));
        assertNull(nm.getNotification(1004));
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Both must hold together: 1004 posted and 1005 removed.
        await(() -> nm.getNotification(1004) != null && nm.getNotification(1005) == null);
        idleFor(350);
        fix(5);
        await(() -> nm.getNotification(1001) != null);
    }

    // Job 5: without location permission the denied notice shows and the service stops.
    @Test
    public void serviceWithoutPermission() {
        start(false, true);
        // Without permission, the denied text is shown under id 1004, the id that otherwise holds
        // the tracking notice.
        assertEquals(app.getString(R.string.location_permission_denied_permactivity_bottomtext), text(1004));
        // The service never entered the foreground.
        assertNull(shadowOf(service.get()).getLastForegroundNotification());
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    // Location rule: a fresh, accurate last-known fix is recorded without waiting for updates.
    @Test
    public void freshCachedFixRecorded() throws InterruptedException {
        start(true, true);
        Location l = new Location(LocationManager.GPS_PROVIDER);
        // Accuracy 10 and a current timestamp make this cached fix count as fresh and accurate.
        l.setAccuracy(10);
        l.setTime(System.currentTimeMillis());
        // Set after create but before the 350 ms delayed start, so the service finds it when it
        // starts tracking; no update is ever simulated.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
        idleFor(350);
        await(() -> nm.getNotification(1001) != null);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    // Job 6: the alarm clears PREF_ALARM and posts 1002 opening SaveActivity.
    @Test
    public void alarm() {
        // Preset to true so the assertion shows the receiver cleared it.
        PrefsStore.putBoolean("PREF_ALARM", true);
        new AlarmReceiver().onReceive(app, new Intent());
        assertFalse(PrefsStore.getBoolean("PREF_ALARM"));
        Intent open = shadowOf(nm.getNotification(1002).contentIntent).getSavedIntent();
        assertEquals(SaveActivity.class.getName(), open.getComponent().getClassName());
    }
}
