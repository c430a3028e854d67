/*
 * Robolectric tests for SaveActivity's extra controls: the alarm picker, map centring and
 * navigation, the history and auto-park menu, the consent form, the remove-ads purchase, and the
 * licence and privacy links. Each test starts activities through open(), which records their
 * controllers so tearDown can close them. After each action, idle() drains the paused main looper
 * so posted work runs before the assertions. Preferences are set through static PrefsStore calls,
 * in setUp and, for a stored park, in openSaved() before the activity is built. Billing tests swap
 * a recording Client into the shared BillingManager, then feed the store's answer back through
 * report().
 */
package com.valnovo.arabamnerede.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.*;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.maps.model.LatLng;
import com.valnovo.arabamnerede.R;
import com.valnovo.arabamnerede.receivers.AlarmReceiver;

import app.fenlator.PrefsStore;
import billing.BillingHolder;
import billing.BillingManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveExtrasTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built by open(), kept so tearDown can close all of them, including the
     * second screen that consentFormUntilObtained opens.
     */
    private final List<ActivityController<SaveActivity>> opened = new ArrayList<>();
    /**
     * The newest opened activity; click(), snack() and the tests all read from it.
     */
    private SaveActivity a;

    /**
     * Records the arguments of two client calls before passing them on to the real implementation,
     * so tests can check what was sent without changing the behaviour.
     */
    static class Client extends BillingClientImpl {
        BillingFlowParams flow;
        String token;

        Client(BillingManager m) {
            super(null, true, null, m);
        }

        @Override
        public BillingResult c(Activity activity, BillingFlowParams p) {
            flow = p;
            return super.c(activity, p);
        }

        @Override
        public void a(AcknowledgePurchaseParams p, AcknowledgePurchaseResponseListener l) {
            // Stays null unless this call happens, which lets pendingAndAcknowledgedPurchases
            // prove that no acknowledgement was sent.
            token = p.a;
            super.a(p, l);
        }
    }

    @Before
    public void setUp() {
        // The instance is discarded; the tests only use the static PrefsStore calls after it.
        new PrefsStore(app);
        PrefsStore.putBoolean("PREF_FIRSTOPEN", true);
    }

    @After
    public void tearDown() {
        opened.forEach(c -> c.pause().stop().destroy());
        // Clears the shared holder, whose manager buy() changes through reflection, so that change
        // does not carry into later tests.
        BillingHolder.instance = null;
    }

    private SaveActivity open() {
        // setup() runs the activity through create, start and resume. The idle() that follows lets
        // work posted during those steps finish.
        opened.add(Robolectric.buildActivity(SaveActivity.class).setup());
        idle();
        return a = opened.get(opened.size() - 1).get();
    }

    private void openSaved() {
        // These values must be stored before open(), because the activity reads them as it is
        // built. centreAndNavigate expects exactly 41.5 and 29.25 back.
        PrefsStore.putBoolean("PREF_SAVE", true);
        PrefsStore.putString("PREF_DATE", "d1");
        PrefsStore.putDouble("PREF_LATITUDE", 41.5);
        PrefsStore.putDouble("PREF_LONGITUDE", 29.25);
        open();
    }

    private void idle() {
        // Robolectric's main looper is paused, so posted runnables, such as dialog and ad
        // callbacks, run only when this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private String snack() {
        // Assumes the newest snackbar is the last child attached to the content view.
        ViewGroup c = a.findViewById(android.R.id.content);
        return ((TextView) c.getChildAt(c.getChildCount() - 1).findViewById(com.karumi.dexter.R.id.snackbar_text)).getText().toString();
    }

    private String next() {
        // getNextStartedActivity removes the intent it returns, so consecutive calls walk through
        // the started activities in order and give null once none are left.
        Intent i = shadowOf(app).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private Client buy() throws Exception {
        BillingManager m = BillingHolder.getInstance();
        Client c = new Client(m);
        // The replacement has to be in place before open() and the buy click, so the purchase flow
        // goes through the recording Client.
        java.lang.reflect.Field f = BillingManager.class.getField("client");
        f.setAccessible(true);
        f.set(m, c);
        open();
        click(R.id.tv_remove_ads);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btn_buy).performClick();
        idle();
        // The purchase dialog closes as soon as buy is tapped, before any store answer arrives.
        assertFalse(d.isShowing());
        return c;
    }

    private void report(Client c, String json) throws Exception {
        // Result code 0 with a single Purchase built from the given JSON.
        c.listener.a(new BillingResult(0), List.of(new Purchase(json, null)));
    }

    // Job 8: alarm picker sets the AlarmReceiver alarm (a past time rings tomorrow), tapping again cancels it.
    @Test
    public void alarmSetAndCancel() {
        open();
        click(R.id.iv_alarm);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        Calendar past = Calendar.getInstance();
        // One minute in the past. For example, at 10:30 the picker gets 10:29, so the alarm has to
        // move to the next day, just under 24 h ahead. The lower bound of 23 h leaves slack.
        past.add(Calendar.MINUTE, -1);
        picker.updateTime(past.get(Calendar.HOUR_OF_DAY), past.get(Calendar.MINUTE));
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowAlarmManager alarms = shadowOf(a.getSystemService(AlarmManager.class));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        long ahead = alarm.triggerAtTime - System.currentTimeMillis();
        assertTrue(ahead > 23 * 3600_000L && ahead <= 24 * 3600_000L);
        assertTrue(PrefsStore.getBoolean("PREF_ALARM") && PrefsStore.getBoolean("isAlarmAdd"));
        assertEquals(R.drawable.ic_alarm_on, shadowOf(a.alarmIcon.getDrawable()).getCreatedFromResId());
        // A second tap while the alarm is set cancels it directly, with no picker.
        click(R.id.iv_alarm);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertFalse(PrefsStore.getBoolean("PREF_ALARM") || PrefsStore.getBoolean("isAlarmAdd"));
        assertEquals(R.drawable.ic_add_alarm, shadowOf(a.alarmIcon.getDrawable()).getCreatedFromResId());
        assertEquals(a.getString(R.string.snackbar_message_alarm_canceled), snack());
    }

    // Job 8: a screen brought back after the alarm went off shows it off.
    @Test
    public void firedAlarmShownOff() {
        PrefsStore.putBoolean("PREF_ALARM", true);
        openSaved();
        // The receiver fires while the screen is paused, so the icon can only change when onResume
        // rereads the alarm state.
        opened.get(0).pause();
        new AlarmReceiver().onReceive(app, new Intent());
        opened.get(0).resume();
        assertEquals(R.drawable.ic_add_alarm, shadowOf(a.alarmIcon.getDrawable()).getCreatedFromResId());
    }

    // Job 9: centre moves the camera to the stored park; navigate opens the maps chooser.
    @Test
    public void centreAndNavigate() {
        openSaved();
        // Moving away first makes the centre tap's effect visible. Otherwise the camera might
        // already be on the park.
        a.googleMap.move(new LatLng(0, 0));
        click(R.id.iv_center);
        assertEquals(new LatLng(41.5, 29.25), a.googleMap.getCameraPosition().target);
        click(R.id.iv_navigate);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent geo = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Pins the exact data string, with the maps title string appended right after the
        // coordinates.
        assertEquals("geo:0,0?q=41.5,29.25" + a.getString(R.string.intent_maps_title), geo.getDataString());
    }

    // Job 9 error path: with no app to open maps, navigate shows the install-error snackbar.
    @Test
    public void navigateFailureShowsSnackbar() {
        openSaved();
        // With this on, Robolectric throws ActivityNotFoundException for an intent that no
        // installed activity resolves, which triggers the error path.
        shadowOf(app).checkActivities(true);
        click(R.id.iv_navigate);
        assertEquals(a.getString(R.string.snackbar_message_installgmserror), snack());
    }

    // Job 10: history through the loaded interstitial, then directly with "itemnoads"; auto-park from the menu.
    @Test
    public void menuHistoryAndAutoPark() {
        open();
        InterstitialAd ad = a.interstitialAd;
        assertNotNull(ad);
        shadowOf(a).clickMenuItem(R.id.menu_history);
        // Nothing has started yet: the history screen waits for the interstitial's callback, which
        // runs only after idle().
        assertNull(next());
        idle();
        assertEquals(HistoryActivity.class.getName(), next());
        // A fresh interstitial replaces the one just shown.
        assertNotSame(ad, a.interstitialAd);
        PrefsStore.putBoolean("itemnoads", true);
        // With itemnoads set, the ad is skipped and the history screen starts without idle().
        shadowOf(a).clickMenuItem(R.id.menu_history);
        assertEquals(HistoryActivity.class.getName(), next());
        shadowOf(a).clickMenuItem(R.id.menu_autopark);
        assertEquals(AutoParkActivity.class.getName(), next());
    }

    // Job 11: the consent form shows again when dismissed unanswered, and not once consent is given.
    @Test
    public void consentFormUntilObtained() {
        open();
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        // Cancelling without an answer makes the activity show a new form.
        form.cancel();
        idle();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(form, again);
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(again.isShowing());
        open();
        // A second screen opened after consent shows no form, so the latest dialog is still the
        // answered one.
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());
    }

    // Job 12: the buy button starts the billing flow for "itemnoads"; the unpaid answer changes nothing.
    @Test
    public void removeAdsUnpaid() throws Exception {
        Client c = buy();
        // The product id is read from the first product in the recorded flow parameters.
        assertEquals("itemnoads", c.flow.f.get(0).a.getString("productId"));
        assertFalse(PrefsStore.getBoolean("itemnoads"));
        assertNull(ShadowToast.getTextOfLatestToast());
        // With no report, no toast appears and no restart happens.
        assertNull(next());
    }

    // Job 12: a reported purchase is acknowledged, stores "itemnoads", toasts and restarts at MainActivity.
    @Test
    public void reportedPurchaseRemovesAds() throws Exception {
        Client c = buy();
        report(c, "{\"purchaseState\":0,\"acknowledged\":false,\"purchaseToken\":\"tok\"}");
        // The token recorded by the acknowledge override shows the purchase was acknowledged with
        // its own token.
        assertEquals("tok", c.token);
        assertTrue(PrefsStore.getBoolean("itemnoads"));
        assertEquals(a.getString(R.string.billing_now_purchased), ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next());
    }

    // Job 12 rules: a pending purchase grants nothing; an acknowledged one is not acknowledged again.
    @Test
    public void pendingAndAcknowledgedPurchases() throws Exception {
        Client c = buy();
        // purchaseState 4 is the billing library's pending state.
        report(c, "{\"purchaseState\":4,\"acknowledged\":false,\"purchaseToken\":\"tok\"}");
        assertFalse(PrefsStore.getBoolean("itemnoads"));
        assertNull(next());
        report(c, "{\"purchaseState\":0,\"acknowledged\":true,\"purchaseToken\":\"tok\"}");
        assertNull(c.token);
        assertTrue(PrefsStore.getBoolean("itemnoads"));
    }

    // Job 13: licences dialog shows the raw licence text; privacy opens the privacy link.
    @Test
    public void licencesAndPrivacy() throws Exception {
        open();
        click(R.id.tv_licenses);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The dialog text must match the whole raw resource, read with the default charset.
        String text = new String(a.getResources().openRawResource(R.raw.open_source_licenses).readAllBytes());
        assertEquals(text, ((TextView) d.findViewById(R.id.popup_text)).getText().toString());
        click(R.id.tv_privacy);
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(a.getString(R.string.app_privacy_link), view.getDataString());
    }
}
