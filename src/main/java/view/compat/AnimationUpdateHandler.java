package view.compat;

/**
 * Marks what WeakViewAnimator.setUpdateListener accepts; the only implementation is
 * ViewHost.ViewRefreshHolder, whose host view's parent is redrawn on every frame.
 */
public interface AnimationUpdateHandler {
}
