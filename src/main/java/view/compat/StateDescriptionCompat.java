/*
 * Exposes a view's state description through ViewUtils.ViewPropertyCompat, comparing values with
 * TextUtils.equals so different CharSequence types with the same characters count as equal.
 */
package view.compat;

import android.text.TextUtils;
import android.view.View;

public class StateDescriptionCompat extends ViewUtils.ViewPropertyCompat {
    @Override
    public Object getValue(View target) {
        return target.getStateDescription();
    }

    @Override
    public void setValue(View target, Object value) {
        target.setStateDescription((CharSequence) value);
    }

    @Override
    public boolean isDifferent(Object a, Object b) {
        // For example, the String "On" and a StringBuilder holding "On" are not different, and
        // neither are two nulls.
        return !TextUtils.equals((CharSequence) a, (CharSequence) b);
    }

    public StateDescriptionCompat(int key, Class valueType, int fwVersion, int appVersion) {
        super(key, valueType, fwVersion, appVersion);
    }

}
