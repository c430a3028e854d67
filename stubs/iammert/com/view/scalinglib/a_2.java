// Stand-in for ScalingLayout (iammert:ScalingLayout): State, where the layout is between its two widths.
package iammert.com.view.scalinglib;

public enum a_2 {
    COLLAPSED, EXPANDED, PROGRESSING
}
