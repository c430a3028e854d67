// Stand-in for ScalingLayout (iammert:ScalingLayout): a FrameLayout that widens to its parent's width and back.
package iammert.com.view.scalinglib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ScalingLayout extends FrameLayout {
    static final float DEFAULT_RADIUS_DP = 28f;

    final ScalingLayoutSettings settings = new ScalingLayoutSettings();
    a_2 state = a_2.COLLAPSED;
    ScalingLayoutListener listener;
    ValueAnimator animator;
    /** Width in px while collapsed, taken from the layout params when the first animation starts. */
    int collapsedWidth = -1;
    /** 0 collapsed, 1 expanded. */
    float progress;

    public ScalingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        settings.d = DEFAULT_RADIUS_DP * getResources().getDisplayMetrics().density;
    }

    public a_2 getState() {
        return state;
    }

    public ScalingLayoutSettings getSettings() {
        return settings;
    }

    public void setListener(ScalingLayoutListener listener) {
        this.listener = listener;
    }

    /** expand */
    public void b() {
        animateTo(1f, a_2.EXPANDED);
    }

    /** collapse */
    public void a() {
        animateTo(0f, a_2.COLLAPSED);
    }

    void animateTo(float target, a_2 endState) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        if (collapsedWidth < 0) {
            int width = getLayoutParams().width;
            collapsedWidth = width >= 0 ? width : getWidth();
        }
        state = a_2.PROGRESSING;
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> setProgress((float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                state = endState;
                if (endState == a_2.EXPANDED) {
                    // From here on the layout follows the parent, e.g. across a rotation.
                    getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    requestLayout();
                }
                if (listener == null) {
                    return;
                }
                if (endState == a_2.EXPANDED) {
                    listener.onExpanded();
                } else {
                    listener.onCollapsed();
                }
            }
        });
        animator.start();
    }

    /**
     * The parent's width is read on every frame, so a parent that is laid out only after the
     * animation started (shown in the same click) is still filled.
     */
    void setProgress(float value) {
        progress = value;
        View parent = (View) getParent();
        int fullWidth = Math.max(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), collapsedWidth);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = collapsedWidth + Math.round(value * (fullWidth - collapsedWidth));
        setLayoutParams(params);
        if (listener != null) {
            listener.onProgress(value);
        }
    }
}
