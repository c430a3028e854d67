/*
 * Opens HistoryActivity once a full-screen ad is finished, whether the user dismissed it or it
 * failed to show. Only on dismissal does it first call loadInterstitial on the activity, so a
 * failed show requests no new ad. The shown event triggers nothing.
 */
package app.callbacks;

import android.content.Intent;

import com.valnovo.arabamnerede.ui.HistoryActivity;
import com.valnovo.arabamnerede.ui.SaveActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class HistoryAdCallback extends FullScreenContentCallback {
    public final SaveActivity activity;

    public HistoryAdCallback(SaveActivity saveActivity) {
        this.activity = saveActivity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        SaveActivity saveActivity = this.activity;
        saveActivity.loadInterstitial();
        saveActivity.startActivity(new Intent(saveActivity, HistoryActivity.class));
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        SaveActivity saveActivity = this.activity;
        saveActivity.startActivity(new Intent(saveActivity, HistoryActivity.class));
    }

    @Override
    public final void onAdShowedFullScreenContent() {
    }
}
