/*
 * Application entry point that publishes itself as the static instance on creation and prepares
 * preferences, billing and the app-open ad manager. It also listens to activity callbacks to
 * remember the latest started or resumed activity. When the app comes to the foreground, unless
 * the "itemnoads" preference is set, it shows a fresh app-open ad on that activity or loads one.
 * It then starts or joins Google Mobile Ads initialization through zzbdy and posts an EventBus
 * event. scheduleRetry queues RetryTask on the main thread with a delay that doubles on each call.
 */
package com.valnovo.arabamnerede;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.g_2;

import app.ads.AppOpenAdManager;
import app.ads.FullScreenAdCallback;

import app.fenlator.PrefsStore;

import billing.BillingCallback;
import billing.BillingConnectionListener;
import billing.BillingHolder;
import billing.BillingManager;
import billing.ConnectionCallback;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbba;
import com.google.android.gms.internal.ads.zzbdt;
import com.google.android.gms.internal.ads.zzbdu;
import com.google.android.gms.internal.ads.zzbdx;
import com.google.android.gms.internal.ads.zzbdy;
import com.google.android.gms.internal.ads.zzbes;
import com.google.android.gms.internal.ads.zzbfi;
import com.google.android.gms.internal.ads.zzbfq;
import com.google.android.gms.internal.ads.zzbqx;
import com.google.android.gms.internal.ads.zzbrb;
import com.google.android.gms.internal.ads.zzccg;
import com.google.android.gms.internal.ads.zzccn;

import observers.AppLifecycleObserver;

import startup.AdType;
import startup.AdsInitListener;
import startup.RetryTask;

import org.greenrobot.eventbus.EventBus;

public class AppController extends Application implements Application.ActivityLifecycleCallbacks, ConnectionCallback, BillingCallback, AppLifecycleObserver {
    /**
     * Bound to the main looper, so every RetryTask posted here runs on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AppController instance;
    public AppOpenAdManager appOpenAdManager;
    public boolean adsInitialized = false;
    public Activity currentActivity;
    /**
     * Delay for the next scheduleRetry call; it starts at one second and only scheduleRetry
     * changes it.
     */
    public long retryDelayMillis = 1000;

    public void scheduleRetry() {
        // The task waits the current delay and then the delay doubles: the first retry waits 1 s
        // and the tenth 512 s. From the eleventh on, each waits 900 s, because 1,024,000 ms is
        // clamped.
        mainHandler.postDelayed(new RetryTask(this), retryDelayMillis);
        // exponential backoff, capped at 15 minutes
        retryDelayMillis = Math.min(retryDelayMillis * 2, 900000);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before registerActivityLifecycleCallbacks, which is passed this field; in the other
        // order it would receive null.
        instance = this;
        new PrefsStore(getApplicationContext());
        registerActivityLifecycleCallbacks(instance);

        com.google.firebase.a_2.e(getApplicationContext());
        // A BillingManager is created only when none is held yet, with this application as both
        // constructor arguments; an existing one is reused.
        if (BillingHolder.instance == null) {
            BillingHolder.instance = new BillingManager(this, this);
        }
        BillingManager connection = BillingHolder.getInstance();
        connection.client.f(new BillingConnectionListener(connection, this));

        g_2.t.q.a(this);
        // Created last in onCreate; onMoveToForeground relies on it being set by then.
        appOpenAdManager = new AppOpenAdManager();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        // A true "itemnoads" skips only the app-open ad; the ads initialization and the event
        // below still run.
        if (!PrefsStore.getBoolean("itemnoads")) {
            AppOpenAdManager adManager = appOpenAdManager;
            Activity activity = currentActivity;
            AdType adType = AdType.DEFAULT;
            // An ad already on screen suppresses both showing and loading.
            if (!adManager.isShowing) {
                if (!adManager.hasFreshAd()) {
                    // currentActivity stays null until some activity has started.
                    adManager.loadAd(activity);
                } else {
                    adManager.ad.a(new FullScreenAdCallback(adManager, adType, activity));
                    // isShowing is raised before the ad is given the activity.
                    adManager.isShowing = true;
                    adManager.ad.b(activity);
                }
            }
        }
        AdsInitListener initListener = new AdsInitListener(this);
        zzbdy settingManager = zzbdy.a();
        // Under the setting manager's lock there are three cases. If d is already set, the
        // listener is queued. Else, if e is set, it is called at once with c(). Otherwise d is
        // set, the listener is queued and the initialization below runs.
        synchronized (settingManager.b) {
            if (settingManager.d) {
                zzbdy.a().a.add(initListener);
            } else if (settingManager.e) {
                initListener.a(settingManager.c());
            } else {
                settingManager.d = true;
                zzbdy.a().a.add(initListener);
                try {
                    if (zzbqx.b == null) {
                        zzbqx.b = new zzbqx();
                    }
                    zzbqx.b.a(this, null);

                    settingManager.d(this);
                    settingManager.c.s3(new zzbdx(settingManager));
                    settingManager.c.a3(new zzbrb());
                    settingManager.c.c();
                    settingManager.c.V2(null, new ObjectWrapper<>(null));

                    RequestConfiguration requestConfiguration = settingManager.f;
                    // The request configuration is sent only when a or b differs from -1; a
                    // RemoteException there is logged and initialization carries on.
                    if (requestConfiguration.a != -1 || requestConfiguration.b != -1) {
                        try {
                            settingManager.c.Q0(new zzbes(requestConfiguration));
                        } catch (RemoteException e) {
                            zzccn.d("Unable to set request configuration parcel.", e);
                        }
                    }

                    zzbfq.a(this);
                    zzbfi<Boolean> initFlag = zzbfq.c3;
                    // When initFlag reads false and b() does not end in "0", the manager gets a
                    // zzbdu and a zzbdt for the listener is posted to zzccg.b.
                    if (!zzbba.d.c.a(initFlag).booleanValue() && !settingManager.b().endsWith("0")) {
                        zzccn.c("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new zzbdu(settingManager);
                        zzccg.b.post(new zzbdt(settingManager, initListener));
                    }
                } catch (RemoteException e) {
                    zzccn.g("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // Posted on every move to the foreground, whatever happened with ads.
        EventBus.getDefault().post("onMoveToForeground");
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The latest started or resumed activity is the one an app-open ad is shown on or loaded
        // for.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
