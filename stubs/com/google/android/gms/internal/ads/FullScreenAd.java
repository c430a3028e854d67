// Stand-in for the show logic shared by Google Mobile Ads full-screen ads (app-open, interstitial).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class FullScreenAd {
    protected FullScreenContentCallback callback;
    private boolean shown;

    /** Shows nothing: reports shown now and dismissed on the main looper; a second show fails. */
    protected void showAd() {
        if (shown) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError("The ad has already been shown."));
            }
            return;
        }
        shown = true;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        // The callback is read when the post runs, so one set right after show() still hears it.
        zzccg.b.post(() -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
