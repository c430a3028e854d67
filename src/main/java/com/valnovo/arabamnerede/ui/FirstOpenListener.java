package com.valnovo.arabamnerede.ui;

import android.view.View;

import app.fenlator.PrefsStore;

import view.compat.ViewAnimationListener;

public class FirstOpenListener implements ViewAnimationListener {

    public final SaveActivity.AnimationTask parent;

    public FirstOpenListener(SaveActivity.AnimationTask saveActivity) {
        parent = saveActivity;
    }

    @Override
    public void onCancel(View view) {

    }

    @Override
    public void onEnd(View view) {
        parent.saveActivity.fabIconView.setVisibility(View.INVISIBLE);

        // The returned value is not used.
        PrefsStore.getBoolean("PREF_FIRSTOPEN");
    }

    @Override
    public void onStart(View view) {
        parent.saveActivity.filterLayout.setVisibility(View.VISIBLE);
    }
}
