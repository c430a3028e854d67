/*
 * Drives a view's ViewPropertyAnimator through a weak reference, so holding this object does not
 * keep the view alive. Each method looks the view up again and forwards to view.animate(). Once
 * the view is collected every call does nothing, but builder methods still return this so chains
 * keep working. Because animate() hands back the same ViewPropertyAnimator for a view, settings
 * from separate calls add up until the animation runs.
 */
package view.compat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import app.ViewHost;

import java.lang.ref.WeakReference;

public final class WeakViewAnimator {
    public WeakReference<View> viewRef;

    public WeakViewAnimator(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public WeakViewAnimator alpha(float value) {
        View target = this.viewRef.get();
        if (target != null) {
            target.animate().alpha(value);
        }
        return this;
    }

    public void cancel() {
        View target = this.viewRef.get();
        if (target != null) {
            target.animate().cancel();
        }
    }

    public WeakViewAnimator setDuration(long duration) {
        View target = this.viewRef.get();
        if (target != null) {
            target.animate().setDuration(duration);
        }
        return this;
    }

    public WeakViewAnimator setInterpolator(Interpolator interpolator) {
        View target = this.viewRef.get();
        if (target != null) {
            target.animate().setInterpolator(interpolator);
        }
        return this;
    }

    public WeakViewAnimator setListener(final ViewAnimationListener listener) {
        View target = this.viewRef.get();
        if (target != null) {
            applyListener(target, listener);
        }
        return this;
    }

    /**
     * A null listener clears any listener set before. Otherwise each Animator callback is passed
     * on with the view rather than the Animator.
     */
    public final void applyListener(final View target, final ViewAnimationListener listener) {
        if (listener != null) {
            target.animate().setListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.onCancel(target);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.onEnd(target);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    listener.onStart(target);
                }
            });
        } else {
            target.animate().setListener(null);
        }
    }

    public WeakViewAnimator setStartDelay(long startDelay) {
        View target = this.viewRef.get();
        if (target != null) {
            target.animate().setStartDelay(startDelay);
        }
        return this;
    }

    /**
     * The handler must be a ViewHost.ViewRefreshHolder. The cast runs on every animation frame, so
     * a handler of another type fails at the first frame rather than here. Each frame invalidates
     * the parent of the host's refreshView so that parent redraws. A null handler removes the
     * update listener.
     */
    public WeakViewAnimator setUpdateListener(AnimationUpdateHandler handler) {
        View target = this.viewRef.get();
        if (target != null) {
            ValueAnimator.AnimatorUpdateListener listener = null;
            if(handler != null){ listener = animation -> {
                View view = ((View) ((ViewHost.ViewRefreshHolder) handler).host.refreshView.getParent());
                view.invalidate();
            };}
            target.animate().setUpdateListener(listener);
        }
        return this;
    }

    /**
     * ViewPropertyAnimator also starts pending animations on its own at the next frame, so this
     * call only makes the start immediate.
     */
    public void start() {
        View target = this.viewRef.get();
        if (target != null) {
            target.animate().start();
        }
    }

    public WeakViewAnimator translationY(float value) {
        View target = this.viewRef.get();
        if (target != null) {
            target.animate().translationY(value);
        }
        return this;
    }


}
