/*
 * Responds when a full-screen ad closes or fails to show. In both cases it clears the shared
 * manager's ad and isShowing, then starts the next load with the stored activity.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Objects;

public class FullScreenAdCallback extends FullScreenContentCallback {

    public final AppOpenAdManager manager;
    public final Activity activity;
    public final AppOpenAdManager.AdListener listener;

    public FullScreenAdCallback(AppOpenAdManager manager, AppOpenAdManager.AdListener listener, Activity activity) {
        this.manager = manager;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The ad is cleared first, so the hasFreshAd check inside loadAd fails and a new request
        // goes out.
        manager.ad = null;
        manager.isShowing = false;
        // A null listener throws here, after the ad is cleared but before the reload starts.
        Objects.requireNonNull(listener);
        manager.loadAd(activity);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        manager.ad = null;
        manager.isShowing = false;
        Objects.requireNonNull(listener);
        manager.loadAd(activity);
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
