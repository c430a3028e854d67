/*
 * Runs one of two deferred actions on a SaveActivity, chosen by mode. Mode 0 copies a value from
 * the scaling layout's settings into the outline provider's corner radius and then invalidates the
 * outline. Any other mode restarts location lookup.
 */
package app.callbacks;

import com.valnovo.arabamnerede.ui.SaveActivity;

import app.ads.ShadowSettings;

public final class ActivityRunnable implements Runnable {
    public final SaveActivity activity;
    public final int mode;

    public ActivityRunnable(SaveActivity saveActivity, int mode) {
        this.mode = mode;
        this.activity = saveActivity;
    }

    @Override
    public final void run() {
        SaveActivity saveActivity = this.activity;
        // ToolbarActionListener posts mode 2 after 3000 ms. That value falls through to default
        // and calls startLocating.
        switch (this.mode) {
            case 0:
                ShadowSettings shadowSettings = saveActivity.outlineProvider;
                shadowSettings.cornerRadius = saveActivity.scalingLayout.getSettings().d;
                saveActivity.scalingLayout.invalidateOutline();
                return;
            default:
                saveActivity.startLocating();
                return;
        }
    }
}
