// Stand-in for ScalingLayout (iammert:ScalingLayout): ScalingLayoutListener, told of expand/collapse progress.
package iammert.com.view.scalinglib;

public interface ScalingLayoutListener {
    void onCollapsed();

    void onExpanded();

    /** 0 is collapsed, 1 expanded. */
    void onProgress(float progress);
}
