// Stand-in for Google Mobile Ads AppOpenAd: an app-open ad that shows nothing.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.FullScreenAd;
import com.google.android.gms.internal.ads.zzccg;

/**
 * Loads with no ad request and shows nothing, unlike Google Mobile Ads, which fetches a real ad
 * that can fail to fill.
 */
public class AppOpenAd extends FullScreenAd {
    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAdLoaded(AppOpenAd appOpenAd);

        public abstract void onAdFailedToLoad(LoadAdError loadAdError);
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        zzccg.b.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(new LoadAdError("Missing ad unit id."));
            } else {
                callback.onAdLoaded(new AppOpenAd());
            }
        });
    }

    /** setFullScreenContentCallback */
    public void a(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** show */
    public void b(Activity activity) {
        showAd();
    }
}
