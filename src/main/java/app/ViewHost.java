package app;

import android.view.View;

import view.compat.AnimationUpdateHandler;

/**
 * Owns the view whose parent is redrawn while an animation runs.
 */
public class ViewHost {
    public View refreshView;

    /**
     * Passed to WeakViewAnimator.setUpdateListener, which invalidates the parent of
     * host.refreshView on each frame.
     */
    public static final class ViewRefreshHolder implements AnimationUpdateHandler {
        public final ViewHost host;

        public ViewRefreshHolder(ViewHost host) {
            this.host = host;
        }
    }
}
