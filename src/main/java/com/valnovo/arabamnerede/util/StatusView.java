/*
 * Stacks a searching text and a found text in one frame and fades between them as the status
 * changes. A single fade-out animation serves both directions, and its listener is replaced on
 * each change.
 */
package com.valnovo.arabamnerede.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnovo.arabamnerede.R;

import app.ads.IdleAnimationListener;
import app.ads.ViewSwapAnimationListener;

/**
 * Shows the searching text while idle and swaps it for the found text once the location is found.
 */
public class StatusView extends FrameLayout {
    /**
     * Starts IDLE, which matches searchingView being visible and foundView invisible.
     */
    public ParkStatus status = ParkStatus.IDLE;
    public final Animation hideAnimation;
    public final Animation showAnimation;
    public final TextView searchingView;
    public final TextView foundView;

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.fadeout_act);
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.fadein_act);
        searchingView = new TextView(context);
        searchingView.setText(R.string.message_searching_location);
        foundView = new TextView(context);
        foundView.setText(R.string.status_location_found);
        foundView.setVisibility(View.INVISIBLE);
        addView(searchingView);
        addView(foundView);
    }

    public void setStatus(ParkStatus newStatus) {
        // Setting the current status again does nothing, so repeated fixes don't restart the fade.
        if (newStatus == status) {
            return;
        }
        if (newStatus == ParkStatus.COMPLETE) {
            // COMPLETE is set at once, while the IDLE side waits for its fade to end.
            status = ParkStatus.COMPLETE;
            // The shared animation gets a new listener each time, so only the swap for this change
            // runs when it ends.
            hideAnimation.setAnimationListener(new ViewSwapAnimationListener(this, searchingView, foundView));
            searchingView.startAnimation(hideAnimation);
        } else {
            // The status turns IDLE when the found text has faded out.
            searchingView.setVisibility(View.VISIBLE);
            // foundView fades out while searchingView is already visible beneath it.
            hideAnimation.setAnimationListener(new IdleAnimationListener(this, foundView));
            foundView.startAnimation(hideAnimation);
        }
    }
}
