// Stand-in for ScalingLayout (iammert:ScalingLayout): ScalingLayoutSettings, the layout's look.
package iammert.com.view.scalinglib;

public final class ScalingLayoutSettings {
    /** Corner radius in px while collapsed. */
    public float d;
}
