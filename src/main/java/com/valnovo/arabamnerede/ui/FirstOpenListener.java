package com.valnovo.arabamnerede.ui;

import android.view.View;

import app.fenlator.PrefsStore;

import view.compat.u_2;

public class FirstOpenListener implements u_2 {

    public final SaveActivity.AnimationTask parent;

    public FirstOpenListener(SaveActivity.AnimationTask saveActivity) {
        parent = saveActivity;
    }

    @Override
    public void a(View view) {

    }

    @Override
    public void b(View view) {
        parent.saveActivity.fabIconView.setVisibility(View.INVISIBLE);

        // The returned value is not used.
        PrefsStore.getBoolean("PREF_FIRSTOPEN");
    }

    @Override
    public void c(View view) {
        parent.saveActivity.filterLayout.setVisibility(View.VISIBLE);
    }
}
