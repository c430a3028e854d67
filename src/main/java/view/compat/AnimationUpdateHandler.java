package view.compat;

/**
 * Marks what WeakViewAnimator.setUpdateListener2 accepts; the only implementation is
 * ViewHost.ViewRefreshHolder, whose host view's parent is redrawn on every frame.
 */
public interface AnimationUpdateHandler {
}
