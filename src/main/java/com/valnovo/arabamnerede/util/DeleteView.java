/*
 * Switches one row between the save button and the saved-park state, in which the date and the
 * delete button are shown instead.
 */
package com.valnovo.arabamnerede.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnovo.arabamnerede.R;

/**
 * The save button, or, once a park is saved, its date with the delete button.
 */
public class DeleteView extends LinearLayout {
    public DeleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With saveMode true only btn_save is visible, so the null date onCreate passes is never seen;
     * with false the date and btn_delete replace the button.
     */
    public void setDeleteState(String date, boolean saveMode) {
        ((TextView) findViewById(R.id.tv_date)).setText(date);
        findViewById(R.id.btn_save).setVisibility(saveMode ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_date).setVisibility(saveMode ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_delete).setVisibility(saveMode ? View.GONE : View.VISIBLE);
    }
}
