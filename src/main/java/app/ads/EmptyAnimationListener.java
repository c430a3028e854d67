/*
 * Gives empty start and repeat callbacks, so a subclass only has to write onAnimationEnd.
 */
package app.ads;

import android.view.animation.Animation;

public abstract class EmptyAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
