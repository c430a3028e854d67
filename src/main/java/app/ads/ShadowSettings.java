/*
 * Gives views a rounded-rectangle outline that matches their current width and height.
 */
package app.ads;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

@TargetApi(Build.VERSION_CODES.P)
public class ShadowSettings extends ViewOutlineProvider {

    public float cornerRadius = -1f;

    @Override
    public void getOutline(View view, Outline outline) {
        // -1 means no radius is set. In that case the outline is left as it was given.
        if (cornerRadius != -1f)
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
    }
}
