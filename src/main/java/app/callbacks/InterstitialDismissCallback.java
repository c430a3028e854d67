/*
 * After an interstitial is dismissed, this calls loadInterstitial on the activity, while failure
 * to show and the shown event are ignored. ToolbarActionListener attaches it right after showing
 * the ad that follows a park save.
 */
package app.callbacks;

import com.valnovo.arabamnerede.ui.SaveActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class InterstitialDismissCallback extends FullScreenContentCallback {
    public final SaveActivity activity;

    public InterstitialDismissCallback(SaveActivity saveActivity) {
        this.activity = saveActivity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.activity.loadInterstitial();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
