/*
 * When a hide animation ends, marks the status view idle and hides the given view.
 */
package app.ads;

import android.view.View;
import android.view.animation.Animation;

import com.valnovo.arabamnerede.util.ParkStatus;
import com.valnovo.arabamnerede.util.StatusView;

public class IdleAnimationListener extends EmptyAnimationListener {

    public final StatusView statusView;
    public final View view;

    public IdleAnimationListener(StatusView statusView, View view) {
        this.statusView = statusView;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        statusView.status = ParkStatus.IDLE;
        // INVISIBLE hides the view but keeps its layout space.
        view.setVisibility(View.INVISIBLE);
        // Removes the listener so later runs of the hide animation don't reset the status again.
        statusView.hideAnimation.setAnimationListener(null);
    }

}
