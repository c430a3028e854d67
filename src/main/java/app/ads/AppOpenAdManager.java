/*
 * Keeps one app-open ad with its load state. loadAd asks for a new ad only when no load is running
 * and no fresh ad is held, and the success callback stores the ad and when it loaded. isShowing is
 * never changed in this class.
 */
package app.ads;

import android.content.Context;

import com.valnovo.arabamnerede.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenAdManager {

    public AppOpenAd ad = null;
    public boolean isLoading = false, isShowing = false;

    public long loadTime = 0;

    public interface AdListener {
    }

    public final boolean hasFreshAd() {
        // 4 * 3600000 ms is 14,400,000 ms, so an ad loaded at time t counts as fresh until t plus
        // four hours. A null ad is never fresh.
        return ad != null && ((new Date().getTime() - loadTime) < 4 * 3600000);
    }

    public final void loadAd(Context context) {
        // A stale ad does not block a reload. It stays in ad until a new load succeeds.
        if (!isLoading && !hasFreshAd()) {
            isLoading = true;
            AdRequest request = new AdRequest.Builder().build();
            String adId = context.getResources().getString(R.string.app_foreground_general);
            // orientation 1: portrait
            AppOpenAd.load(context, adId, request, 1, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd appOpenAd) {
                    ad = appOpenAd;
                    isLoading = false;
                    loadTime = new Date().getTime();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // On failure, ad and loadTime are left as they were.
                    isLoading = false;
                }
            });
        }
    }

}
