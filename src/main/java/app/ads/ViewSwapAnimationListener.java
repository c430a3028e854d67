/*
 * Swaps one view for another when the hide animation ends. The old view becomes invisible, and the
 * new one is shown and runs the status view's show animation.
 */
package app.ads;

import android.view.View;
import android.view.animation.Animation;

import com.valnovo.arabamnerede.util.StatusView;

public class ViewSwapAnimationListener extends EmptyAnimationListener {

    public final StatusView statusView;
    public final View fromView;
    public final View toView;

    public ViewSwapAnimationListener(StatusView statusView, View fromView, View toView) {
        this.statusView = statusView;
        this.fromView = fromView;
        this.toView = toView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Removes the listener so a later run of the hide animation does not repeat this swap.
        statusView.hideAnimation.setAnimationListener(null);
        fromView.setVisibility(View.INVISIBLE);
        toView.setVisibility(View.VISIBLE);
        toView.startAnimation(statusView.showAnimation);
    }

}
