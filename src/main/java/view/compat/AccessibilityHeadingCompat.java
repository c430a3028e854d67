/*
 * Exposes a view's accessibility-heading flag through ViewUtils.ViewPropertyCompat, reading and
 * writing it with the platform View methods and comparing values as Booleans through equalValues.
 */
package view.compat;

import android.view.View;

public class AccessibilityHeadingCompat extends ViewUtils.ViewPropertyCompat {
    @Override
    public Object getValue(View target) {
        return target.isAccessibilityHeading();
    }

    @Override
    public void setValue(View target, Object value) {
        // Unboxing means a null value throws NullPointerException.
        target.setAccessibilityHeading((Boolean) value);
    }

    @Override
    public boolean isDifferent(Object a, Object b) {
        return !equalValues((Boolean) a, (Boolean) b);
    }

    public AccessibilityHeadingCompat(int key, Class valueType, int fwVersion) {
        super(key, valueType, fwVersion);
    }


}
