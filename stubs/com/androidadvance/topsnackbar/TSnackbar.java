// Stand-in for TSnackbar (com.androidadvance:topsnackbar): a short message bar at the top of the screen.
package com.androidadvance.topsnackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.karumi.dexter.R;

/**
 * Shows the text as a dark bar at the top of the parent frame and removes it once the duration has
 * passed, with no animation, action button or callback, unlike the library.
 */
public final class TSnackbar {
    /** Durations are in milliseconds. */
    public static final int LENGTH_SHORT = 1500;

    final ViewGroup parent;
    final LinearLayout bar;
    final int duration;

    TSnackbar(ViewGroup parent, String text, int duration) {
        this.parent = parent;
        this.duration = duration;
        bar = new LinearLayout(parent.getContext());
        bar.setBackgroundColor(0xFF323232);
        int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        TextView textView = new TextView(parent.getContext());
        textView.setId(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        bar.addView(textView);
    }

    public static TSnackbar make(View view, String text, int duration) {
        return new TSnackbar(findParent(view), text, duration);
    }

    /** The content frame above the view, else the first FrameLayout met walking up. */
    public static ViewGroup findParent(View view) {
        FrameLayout fallback = null;
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            if (v instanceof FrameLayout frame) {
                if (frame.getId() == android.R.id.content) {
                    return frame;
                }
                if (fallback == null) {
                    fallback = frame;
                }
            }
        }
        return fallback;
    }

    public View getView() {
        return bar;
    }

    public void show() {
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        bar.postDelayed(() -> parent.removeView(bar), duration);
    }
}
