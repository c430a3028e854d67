package view.compat;

import android.view.View;

/**
 * Told of the start, end and cancel of an animation run through WeakViewAnimator; each call gets
 * the animated view.
 */
public interface ViewAnimationListener {
    void onStart(View view);

    void onEnd(View view);

    void onCancel(View view);
}
