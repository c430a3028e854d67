/*
 * Reverse of FirstOpenListener: when the animation starts, SaveActivity's fabIconView becomes
 * visible, and when it ends, filterLayout turns invisible but keeps its layout space. Cancel does
 * nothing.
 */
package com.valnovo.arabamnerede.ui;

import android.view.View;

import view.compat.ViewAnimationListener;

public class SaveVisibilityListener implements ViewAnimationListener {

    public final SaveActivity.AnimationTask parent;

    public SaveVisibilityListener(SaveActivity.AnimationTask animationTask) {
        parent = animationTask;
    }

    @Override
    public void onCancel(View view) {

    }

    @Override
    public void onEnd(View view) {
        parent.saveActivity.filterLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStart(View view) {
        parent.saveActivity.fabIconView.setVisibility(View.VISIBLE);
    }
}
