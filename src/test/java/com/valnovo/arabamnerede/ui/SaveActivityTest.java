/*
 * Tests SaveActivity, the screen that locates the car, saves it as the current park and manages
 * its note, photo, alarm and deletion. Geocoder is replaced by Geo, whose static list is returned,
 * or turned into an IOException when null, so each test chooses an address result or a lookup
 * failure. setUp sends the default ProxySelector to a shared loopback socket that answers each
 * connection with an HTTP 403. It also grants fine location, enables GPS, clears Geo and marks
 * onboarding done. Activities made by open are kept in opened, so tearDown can pause, stop and
 * destroy each one and restore the earlier proxy selector.
 */
package com.valnovo.arabamnerede.ui;

import static android.Manifest.permission.*;
import static android.location.LocationManager.GPS_PROVIDER;
import static android.view.View.*;
import static app.fenlator.PrefsStore.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.*;
import android.os.*;
import android.provider.*;
import android.view.*;
import android.widget.*;
import app.fenlator.HistoryDatabase;
import app.fenlator.PrefsStore;
import com.google.android.gms.maps.model.LatLng;
import com.valnovo.arabamnerede.R;
import com.valnovo.arabamnerede.util.ParkStatus;
import java.io.*;
import java.net.*;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SaveActivityTest.Geo.class)
public class SaveActivityTest {
    /**
     * Shadow for Geocoder.getFromLocation that ignores the coordinates and the result limit.
     */
    @Implements(Geocoder.class)
    public static class Geo {
        /**
         * Static because Robolectric, not the test, creates the shadow instance; setUp resets it
         * to null.
         */
        static List<Address> list;

        @Implementation
        protected List<Address> getFromLocation(double la, double lo, int n) throws IOException {
            if (list == null) throw new IOException();
            return list;
        }
    }

    /**
     * Static so the socket and its thread are made once and shared by every test in the JVM.
     */
    static ServerSocket proxy;
    /**
     * Captured when JUnit creates the test instance, before setUp replaces the default, so
     * tearDown can put it back.
     */
    ProxySelector oldProxy = ProxySelector.getDefault();
    List<ActivityController<SaveActivity>> opened = new ArrayList<>();
    Application app;
    LocationManager lm;

    @Before
    public void setUp() throws IOException {
        // Only the first test to run creates the socket; later ones reuse it.
        if (proxy == null) {
            proxy = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
            Thread t = new Thread(() -> {
                // Each accepted socket gets a single read of up to 4096 bytes and one fixed reply,
                // then is closed by try-with-resources; an IOException on one connection is
                // swallowed and the loop goes on.
                while (true) try (Socket s = proxy.accept()) {
                    s.getInputStream().read(new byte[4096]);
                    s.getOutputStream().write("HTTP/1.1 403 No\r\n\r\n".getBytes());
                } catch (IOException e) {
                }
            });
            // A daemon thread does not keep the JVM alive after the tests finish.
            t.setDaemon(true);
            t.start();
        }
        // ProxySelector.of returns this one proxy for every URI; the cast is needed because
        // getLocalSocketAddress is typed as SocketAddress.
        ProxySelector.setDefault(ProxySelector.of((InetSocketAddress) proxy.getLocalSocketAddress()));
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        lm = app.getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(GPS_PROVIDER, true);
        Geo.list = null;
        new PrefsStore(app);
        // True marks onboarding as already seen; firstOpenShowsOnboardingUntilStart removes it to
        // see onboarding.
        putBoolean("PREF_FIRSTOPEN", true);
    }

    @After
    public void tearDown() {
        ProxySelector.setDefault(oldProxy);
        for (ActivityController<SaveActivity> c : opened) c.pause().stop().destroy();
    }

    SaveActivity open() {
        // setup runs the activity through create, start and resume, and idle(0) then runs what
        // those steps posted.
        opened.add(Robolectric.buildActivity(SaveActivity.class).setup());
        idle(0);
        return opened.get(opened.size() - 1).get();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(0);
    }

    /**
     * Display name of the activity locale's country, which the tests expect as the address when
     * the lookup yields no street or fails.
     */
    static String country(Activity a) {
        return a.getResources().getConfiguration().locale.getDisplayCountry();
    }

    /**
     * The resource id the view's drawable was created from, for comparing icons.
     */
    static int res(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    static void vis(int visible, View... views) {
        for (View v : views) assertEquals(visible, v.getVisibility());
    }

    /**
     * Latitude and accuracy vary, longitude is always 29.25, and the fix is timestamped age ms in
     * the past; fix(1, 5, 60000) is a minute old and treated as stale, while fix(41.5, 5, 500)
     * counts as fresh.
     */
    static Location fix(double la, float acc, long age) {
        Location l = new Location(GPS_PROVIDER);
        l.setLatitude(la);
        l.setLongitude(29.25);
        l.setAccuracy(acc);
        l.setTime(Calendar.getInstance().getTimeInMillis() - age);
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    void simulate(double la, float acc) {
        // The 1100 ms clock advance keeps successive simulated fixes at least that far apart in
        // virtual time.
        idle(1100);
        shadowOf(lm).simulateLocation(fix(la, acc, 0));
        idle(0);
    }

    static void address(String street) {
        Address a = new Address(Locale.US);
        a.setAddressLine(0, "Main 1");
        a.setThoroughfare(street);
        Geo.list = List.of(a);
    }

    /**
     * Polls up to 200 times with 50 ms sleeps, about 10 seconds, and returns null instead of
     * failing if 1001 never appears.
     */
    Notification parkNotification() throws InterruptedException {
        ShadowNotificationManager nm = shadowOf(app.getSystemService(NotificationManager.class));
        for (int i = 0; i < 200 && nm.getNotification(1001) == null; i++) {
            Thread.sleep(50);
            idle(0);
        }
        return nm.getNotification(1001);
    }

    /**
     * A stored park at 41.5, 29.25 with date d1, note L2, a non-null image value and the alarm on.
     */
    static void savedPark() {
        putBoolean("PREF_SAVE", true);
        putDouble("PREF_LATITUDE", 41.5);
        putDouble("PREF_LONGITUDE", 29.25);
        putString("PREF_DATE", "d1");
        putString("PREF_NOTE", "L2");
        putString("PREF_IMAGE", "AAAA");
        putBoolean("PREF_ALARM", true);
    }

    // Job 1: onboarding until its start control, then the main layout.
    @Test
    public void firstOpenShowsOnboardingUntilStart() {
        remove("PREF_FIRSTOPEN");
        SaveActivity a = open();
        vis(VISIBLE, a.onboardingLayout);
        vis(GONE, a.mainLayout);
        click(a, R.id.btn_start);
        // 2000 ms of looper time lets any delayed switch from onboarding to the main layout
        // finish.
        idle(2000);
        vis(GONE, a.onboardingLayout);
        vis(VISIBLE, a.mainLayout, a.filterLayout);
        assertEquals(iammert.com.view.scalinglib.a_2.EXPANDED, a.scalingLayout.getState());
        assertTrue(getBoolean("PREF_FIRSTOPEN"));
        // The flag is still true after start, so a second launch goes straight to the main layout.
        SaveActivity b = open();
        vis(GONE, b.onboardingLayout);
        vis(VISIBLE, b.mainLayout);
    }

    // Job 2: a fresh fix gives position, status, addresses and marker.
    @Test
    public void freshFixIsShownWithAddress() {
        // A null thoroughfare makes the short address fall back to the country, while the address
        // line "Main 1" is still shown.
        address(null);
        SaveActivity a = open();
        // The fresh fix is set after launch, and startLocating is called directly to pick it up.
        shadowOf(lm).setLastKnownLocation(GPS_PROVIDER, fix(41.5, 5, 500));
        a.startLocating();
        idle(0);
        assertEquals(new LatLng(41.5, 29.25), new LatLng(a.latitude, a.longitude));
        assertEquals(ParkStatus.COMPLETE, a.statusView.status);
        assertEquals("Main 1", a.locationValue.getText().toString());
        assertEquals(country(a), a.shortAddress);
        assertEquals(List.of(new LatLng(41.5, 29.25)), a.googleMap.markers);
    }

    // Job 2: stale fix, then live updates; coarse ones are skipped.
    @Test
    public void staleFixGoesToLiveUpdates() {
        // Set before launch and a minute old, so it is not taken as the position.
        shadowOf(lm).setLastKnownLocation(GPS_PROVIDER, fix(1, 5, 60000));
        SaveActivity a = open();
        // Accuracy 50 is skipped: nothing is found.
        simulate(2, 50);
        assertFalse(a.locationFound);
        simulate(3, 5);
        assertEquals(3, a.latitude, 0);
        // Geo.list is null here, so the lookup throws and the full address falls back to the
        // country.
        assertEquals(country(a), a.fullAddress);
    }

    // Job 2: GPS off asks for resolution; back from it, locating restarts.
    @Test
    public void gpsOffAsksForResolution() {
        shadowOf(lm).setProviderEnabled(GPS_PROVIDER, false);
        SaveActivity a = open();
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, r.intent.getAction());
        // Request code 1 identifies the settings screen when its result comes back.
        assertEquals(1, r.requestCode);
        shadowOf(lm).setProviderEnabled(GPS_PROVIDER, true);
        // GPS is enabled before the result arrives, so restarting registers exactly one listener.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, null);
        idle(0);
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners().size());
    }

    // Job 2: closing the screen stops locating.
    @Test
    public void closeStopsLocating() {
        open();
        assertEquals(1, shadowOf(lm).getLocationUpdateListeners().size());
        // Removed from opened so tearDown does not destroy this activity again.
        opened.remove(0).pause().stop().destroy();
        idle(0);
        assertTrue(shadowOf(lm).getLocationUpdateListeners().isEmpty());
    }

    // Job 3: no fix shakes and stores nothing; a fix saves the park.
    @Test
    public void saveStoresParkOnlyWithFix() throws Exception {
        address("Main St");
        SaveActivity a = open();
        // No idle follows this click, so the shake animation is still attached when checked.
        a.findViewById(R.id.btn_save).performClick();
        assertNotNull(a.locationValue.getAnimation());
        assertFalse(getBoolean("PREF_SAVE"));
        simulate(41.5, 5);
        // Kept so the check after saving can show a new interstitial object replaced it.
        Object ad = a.interstitialAd;
        click(a, R.id.btn_save);
        assertTrue(getBoolean("PREF_SAVE"));
        assertEquals(41.5, Double.longBitsToDouble(preferences.getLong("PREF_LATITUDE", 0)), 0);
        assertEquals(29.25, Double.longBitsToDouble(preferences.getLong("PREF_LONGITUDE", 0)), 0);
        Cursor c = a.locationDatabase.database.rawQuery("SELECT * FROM tb_history", null);
        assertTrue(c.moveToFirst());
        // Columns 1 to 4 hold longitude, latitude, date and address; the row gets the address line
        // "Main 1", while the notification uses the thoroughfare "Main St".
        assertEquals(Arrays.asList("29.25", "41.5", getString("PREF_DATE"), "Main 1"),
                Arrays.asList(c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
        assertEquals(a.getString(R.string.snackbar_message_park_save),
                ((TextView) a.findViewById(com.karumi.dexter.R.id.snackbar_text)).getText().toString());
        assertNotSame(ad, a.interstitialAd);
        Bundle n = parkNotification().extras;
        assertEquals("Park Kaydedildi", n.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Main St.\tyakınında", n.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    // Job 3: with "itemnoads" the save shows no interstitial.
    @Test
    public void saveWithNoAdsShowsNoInterstitial() throws Exception {
        SaveActivity a = open();
        simulate(41.5, 5);
        // Set after the fix and before the save, so only the save sees it.
        putBoolean("itemnoads", true);
        Object ad = a.interstitialAd;
        click(a, R.id.btn_save);
        assertNotNull(parkNotification());
        assertSame(ad, a.interstitialAd);
    }

    // Job 4: reopening shows the saved park with its own row's address (no lookup), else its coordinates.
    @Test
    public void reopenShowsSavedPark() {
        savedPark();
        HistoryDatabase db = new HistoryDatabase(app);
        // Only the first row matches the saved park's coordinates and its date d1, so its address
        // is expected rather than a lookup.
        db.insertHistory("29.25", "41.5", "d1", "Saved St 5");
        db.insertHistory("29.0", "40.0", "d2", "Other St");
        address("Main St");
        SaveActivity a = open();
        // A live fix at latitude 1 must not replace the saved park's marker.
        simulate(1, 5);
        assertEquals("Saved St 5", a.locationValue.getText().toString());
        assertEquals(List.of(new LatLng(41.5, 29.25)), a.googleMap.markers);
        assertEquals("d1", ((TextView) a.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("L2", a.note);
        assertTrue(a.hasPhoto);
        vis(VISIBLE, a.noteIndicator, a.photoIndicator);
        assertEquals(R.drawable.ic_alarm_on, res(a.alarmIcon));
        // With the matching row gone, a fresh launch shows the coordinates as "41.5, 29.25".
        db.database.delete("tb_history", "time = 'd1'", null);
        assertEquals("41.5, 29.25", open().locationValue.getText().toString());
        db.close();
    }

    // Job 5: delete clears the park and locates again after 3 s.
    @Test
    public void deleteClearsParkAndLocatesAgain() {
        savedPark();
        putBoolean("isAlarmAdd", true);
        AlarmManager am = app.getSystemService(AlarmManager.class);
        // Long.MAX_VALUE keeps the alarm from firing during the test while it still counts as
        // scheduled until delete cancels it.
        am.set(AlarmManager.RTC_WAKEUP, Long.MAX_VALUE, SaveActivity.alarmIntent(app));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        nm.notify(1001, new Notification());
        SaveActivity a = open();
        click(a, R.id.btn_delete);
        for (String k : new String[]{"PREF_SAVE", "PREF_ALARM", "isAlarmAdd"}) assertFalse(getBoolean(k));
        for (Object o : new Object[]{getString("PREF_NOTE"), getString("PREF_IMAGE"),
                shadowOf(am).getNextScheduledAlarm(), shadowOf(nm).getNotification(1001)}) assertNull(o);
        vis(INVISIBLE, a.noteIndicator, a.photoIndicator);
        assertEquals(R.drawable.ic_add_a_photo, res(a.photoIcon));
        assertEquals(R.drawable.ic_note_add, res(a.noteIcon));
        assertEquals(R.drawable.ic_add_alarm, res(a.alarmIcon));
        // The camera stays on the deleted park at zoom 10.
        assertEquals(new LatLng(41.5, 29.25), a.googleMap.camera.target);
        assertEquals(10f, a.googleMap.camera.zoom, 0);
        shadowOf(lm).setLastKnownLocation(GPS_PROVIDER, fix(40, 5, 0));
        // At 2900 ms locating has not restarted; the next 100 ms reach the 3 s delay and the
        // latitude 40 fix is taken.
        idle(2900);
        assertFalse(a.locationFound);
        idle(100);
        assertEquals(40, a.latitude, 0);
    }

    // Job 6: the note dialog saves a new note; its neutral button deletes it.
    @Test
    public void noteDialogSavesAndDeletesNote() {
        SaveActivity a = open();
        // First pass starts with no note and saves L2; the second starts with L2 and deletes it.
        for (String note : new String[]{null, "L2"}) {
            click(a, R.id.iv_note);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            EditText e = (EditText) ((ViewGroup) shadowOf(d).getView()).getChildAt(0);
            // -1 is the positive button and -3 the neutral one.
            Button ok = d.getButton(-1);
            vis(note == null ? INVISIBLE : VISIBLE, d.getButton(-3));
            // OK stays disabled while the text equals the current note, empty or L2, and is
            // enabled for any other text such as L3.
            assertFalse(ok.isEnabled());
            e.setText("L3");
            assertTrue(ok.isEnabled());
            e.setText(note == null ? "" : note);
            assertFalse(ok.isEnabled());
            e.setText("L2");
            // The first pass saves through OK; the second deletes through the neutral button,
            // leaving PREF_NOTE null.
            d.getButton(note == null ? -1 : -3).performClick();
            idle(0);
            assertEquals(note == null ? "L2" : null, getString("PREF_NOTE"));
            vis(note == null ? VISIBLE : INVISIBLE, a.noteIndicator);
            assertEquals(note == null ? R.drawable.ic_note : R.drawable.ic_note_add, res(a.noteIcon));
        }
    }

    // Job 7: photo needs a park and CAMERA; its dialog deletes it.
    @Test
    public void photoIsTakenShownAndDeleted() {
        SaveActivity a = open();
        // Without a saved park the photo control shows only a toast.
        click(a, R.id.iv_photo);
        assertEquals(a.getString(R.string.snackbar_message_camera_is_save), ShadowToast.getTextOfLatestToast());
        putBoolean("PREF_SAVE", true);
        // With a park but no CAMERA grant it requests that permission.
        click(a, R.id.iv_photo);
        assertArrayEquals(new String[]{CAMERA}, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        shadowOf(app).grantPermissions(CAMERA);
        click(a, R.id.iv_photo);
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, r.intent.getAction());
        assertEquals(1, r.requestCode);
        Bitmap b = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The thumbnail comes back under the "data" extra and becomes the activity's photo, also
        // stored as PREF_IMAGE.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putExtra("data", b));
        assertSame(b, a.photoBitmap);
        assertNotNull(getString("PREF_IMAGE"));
        vis(VISIBLE, a.photoIndicator);
        assertEquals(R.drawable.ic_photo, res(a.photoIcon));
        // With a photo present, the control opens its dialog instead of the camera.
        click(a, R.id.iv_photo);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        d.findViewById(R.id.img_dialog_delete).performClick();
        idle(0);
        assertFalse(d.isShowing() || a.hasPhoto);
        assertNull(getString("PREF_IMAGE"));
        assertEquals(R.drawable.ic_add_a_photo, res(a.photoIcon));
        vis(INVISIBLE, a.photoIndicator);
    }
}
