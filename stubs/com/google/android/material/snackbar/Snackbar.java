// Stand-in for material Snackbar (com.google.android.material): a message bar at the bottom with one action.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;

public final class Snackbar {
    /** Durations are in milliseconds. */
    public static final int LENGTH_LONG = 2750;

    final ViewGroup parent;
    final LinearLayout bar;
    final int duration;

    Snackbar(ViewGroup parent, String text, int duration) {
        this.parent = parent;
        this.duration = duration;
        bar = new LinearLayout(parent.getContext());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFF323232);
        int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, 0, pad, 0);
        bar.setMinimumHeight(3 * pad);
        TextView textView = new TextView(parent.getContext());
        textView.setTextColor(Color.WHITE);
        textView.setText(text);
        bar.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    }

    /** make(View, CharSequence, int) */
    public static Snackbar j(View view, String text, int duration) {
        return new Snackbar(TSnackbar.findParent(view), text, duration);
    }

    /** setAction: the button runs the listener, then dismisses the bar. */
    public Snackbar k(String text, View.OnClickListener listener) {
        Button button = new Button(parent.getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            listener.onClick(v);
            parent.removeView(bar);
        });
        bar.addView(button);
        return this;
    }

    /** The bar on screen: showing another replaces it, as the snackbar manager does. */
    static Snackbar shown;

    /** show */
    public void l() {
        if (shown != null) {
            shown.parent.removeView(shown.bar);
        }
        shown = this;
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        bar.postDelayed(() -> parent.removeView(bar), duration);
    }
}
