package com.valnovo.arabamnerede.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.fenlator.PrefsStore;

/**
 * The photo, note and alarm controls; they are dimmed while no park is saved.
 */
public class MenuView extends LinearLayout {
    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        setAlpha(PrefsStore.getBoolean("PREF_SAVE") ? 1f : 0.5f);
    }
}
