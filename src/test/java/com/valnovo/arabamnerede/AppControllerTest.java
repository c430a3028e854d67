/*
 * Robolectric tests of the application object's start-up work: billing connection and its retry
 * delays, app-open ads, and one-time ads SDK start-up. Each test builds a created PermActivity,
 * and the tests move it through start, stop, restart and recreate to stand for foreground moves.
 * The main looper's shadow is drained or advanced by set amounts so that posted work runs at known
 * points. String events posted on the default EventBus are collected, so tests can check what was
 * announced.
 */
package com.valnovo.arabamnerede;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.ads.AppOpenAdManager;
import app.fenlator.PrefsStore;
import billing.BillingConnectionListener;
import billing.BillingHolder;
import billing.BillingManager;

import com.android.billingclient.api.BillingResult;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.zzbdy;
import com.google.android.gms.internal.ads.zzbqx;
import com.valnovo.arabamnerede.ui.PermActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {
    /**
     * The test runner's application is an AppController, so its fields can be read and set
     * directly.
     */
    private final AppController app = (AppController) RuntimeEnvironment.getApplication();
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    /**
     * Filled by onEvent in the order strings are posted on the EventBus while this test is
     * registered.
     */
    private final List<String> events = new ArrayList<>();
    private ActivityController<PermActivity> screen;

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        // Runs work left pending on the main looper before this test registers and builds its
        // screen.
        looper.idle();
        EventBus.getDefault().register(this);
        // The screen is only created here; each test starts it when needed.
        screen = Robolectric.buildActivity(PermActivity.class).create();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        screen.destroy();
    }

    /**
     * Stops the screen, lets 700 ms of delayed main-looper work run, then restarts it;
     * appOpenAdNotShownOnRotation shows that a recreate alone shows no ad, while this helper does.
     */
    private void foreground() {
        screen.stop();
        looper.idleFor(Duration.ofMillis(700));
        screen.restart();
    }

    /**
     * Clearing the singleton makes onCreate build a new manager. Setting itemnoads afterwards
     * means that, when it later reads false, the store's answer is what cleared it.
     */
    private void restartBilling() {
        BillingHolder.instance = null;
        app.onCreate();
        PrefsStore.putBoolean("itemnoads", true);
    }

    // Job 1: onCreate connects billing once and the unpaid store's answer clears "itemnoads".
    @Test
    public void billingConnectsAndRestoresPurchases() {
        restartBilling();
        BillingManager manager = BillingHolder.instance;
        assertSame(app, manager.callback);
        // The connection answer arrives through posted work, so the flag stays true until the
        // looper is drained.
        looper.idle();
        assertFalse(PrefsStore.getBoolean("itemnoads"));
        app.onCreate();
        // A second onCreate leaves the existing manager in place and does not build another.
        assertSame(manager, BillingHolder.instance);
    }

    // Job 1 rule: a disconnect or failure reconnects after 1000, 2000, 4000 ms ..., capped at 900000 ms.
    @Test
    public void billingRetryBacksOffAndIsCapped() {
        restartBilling();
        looper.idle();
        // A listener built on the same manager and application drives the retries by hand.
        BillingConnectionListener listener = new BillingConnectionListener(BillingHolder.instance, app);
        for (long delay : new long[]{1000, 2000, 4000}) {
            PrefsStore.putBoolean("itemnoads", true);
            // The first round goes through e(); the later rounds go through c() with result code
            // 6.
            if (delay == 1000) listener.e(); else listener.c(new BillingResult(6));
            // One millisecond short of the delay the flag is still true, so no reconnect has run
            // yet; the final millisecond triggers it. This pins each delay exactly, at 1000, 2000
            // and 4000 ms.
            looper.idleFor(Duration.ofMillis(delay - 1));
            assertTrue(PrefsStore.getBoolean("itemnoads"));
            looper.idleFor(Duration.ofMillis(1));
            assertFalse(PrefsStore.getBoolean("itemnoads"));
        }
        // Starting even from 4000 ms, eight doublings give 1,024,000 ms, which is above the limit,
        // so the stored delay must sit at the 900000 ms cap.
        for (int i = 0; i < 8; i++) listener.c(new BillingResult(6));
        assertEquals(900000, app.retryDelayMillis);
    }

    // Job 2: a foreground loads an ad, the next shows it once, its dismissal loads the next.
    @Test
    public void appOpenAdLoadsThenShows() {
        AppOpenAdManager ads = app.appOpenAdManager;
        screen.start();
        // Starting the screen makes it the controller's current activity; the ad is shown over
        // that activity.
        assertSame(screen.get(), app.currentActivity);
        looper.idle();
        AppOpenAd ad = ads.ad;
        assertNotNull(ad);
        // The ad was loaded on the first foreground, so this return to the foreground shows it.
        foreground();
        assertTrue(ads.isShowing);
        // A foreground move while an ad is showing neither swaps the ad nor starts a second show.
        app.onMoveToForeground();
        assertSame(ad, ads.ad);
        assertTrue(ads.isShowing);
        // Draining the looper ends the show, and that ending loads a different ad.
        looper.idle();
        assertFalse(ads.isShowing);
        assertNotNull(ads.ad);
        assertNotSame(ad, ads.ad);
    }

    // Job 2 rule: a rotation (the screen recreated) shows no ad; a real move to the background and back does.
    @Test
    public void appOpenAdNotShownOnRotation() {
        AppOpenAdManager ads = app.appOpenAdManager;
        screen.start();
        looper.idle();
        AppOpenAd ad = ads.ad;
        screen.recreate();
        looper.idleFor(Duration.ofMillis(1000));
        // The same ad is still held after the recreate and 1000 ms of idling, so no show used it
        // up.
        assertSame(ad, ads.ad);
        foreground();
        assertTrue(ads.isShowing);
    }

    // Job 2 rules: nothing with "itemnoads"; a four-hour-old ad is replaced, not shown; a failed show loads the next.
    @Test
    public void appOpenAdSkippedWhenNoAdsOrStale() {
        AppOpenAdManager ads = app.appOpenAdManager;
        PrefsStore.putBoolean("itemnoads", true);
        screen.start();
        looper.idle();
        assertNull(ads.ad);
        assertFalse(ads.isLoading);
        PrefsStore.putBoolean("itemnoads", false);
        foreground();
        looper.idle();
        AppOpenAd stale = ads.ad;
        assertNotNull(stale);
        // Moving the load time back four hours (4 × 3600000 ms) makes the held ad count as stale.
        ads.loadTime -= 4 * 3600000;
        // A stale ad is not shown; the idle that follows loads a new one in its place.
        foreground();
        assertFalse(ads.isShowing);
        looper.idle();
        AppOpenAd shown = ads.ad;
        assertNotSame(stale, shown);
        foreground();
        looper.idle();
        // Putting back an ad that was already shown makes the next show fail. That failure clears
        // the ad, and the following idle loads a new one.
        ads.ad = shown;
        foreground();
        assertNull(ads.ad);
        assertFalse(ads.isShowing);
        looper.idle();
        assertNotNull(ads.ad);
    }

    // Job 3: ads start-up runs once, queues listeners meanwhile, then answers later ones at once.
    @Test
    public void adsStartUpRunsOnce() {
        zzbdy settings = zzbdy.a();
        settings.d = false;
        settings.e = false;
        settings.a.clear();
        // The counter is kept in an array so that the anonymous class can update it.
        int[] starts = {0};
        zzbqx.b = new zzbqx() {
            @Override
            public void a(Context context, String appId) {
                starts[0]++;
            }
        };
        // With itemnoads set, the start-up is seen apart from any app-open ad loading.
        PrefsStore.putBoolean("itemnoads", true);
        screen.start();
        app.onMoveToForeground();
        // While start-up is still pending, two entries are waiting in settings.a and the flag is
        // still false.
        assertEquals(2, settings.a.size());
        assertFalse(app.adsInitialized);
        looper.idle();
        assertTrue(app.adsInitialized);
        assertTrue(settings.a.isEmpty());
        // Clearing the flag by hand shows that, after start-up is done, the next foreground sets
        // it again straight away, while starts stays at 1.
        app.adsInitialized = false;
        foreground();
        assertTrue(app.adsInitialized);
        // The third event posted is the foreground notice from the foreground() helper.
        assertEquals(3, events.size());
        assertEquals("onMoveToForeground", events.get(2));
        assertEquals(1, starts[0]);
        zzbqx.b = null;
    }
}
