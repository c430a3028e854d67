package com.valnovo.arabamnerede.ui;

import android.view.View;

import view.compat.u_2;

public class SaveVisibilityListener implements u_2 {

    public final SaveActivity.AnimationTask parent;

    public SaveVisibilityListener(SaveActivity.AnimationTask saveActivity) {
        parent = saveActivity;
    }

    @Override
    public void a(View view) {

    }

    @Override
    public void b(View view) {
        parent.saveActivity.filterLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void c(View view) {
        parent.saveActivity.fabIconView.setVisibility(View.VISIBLE);
    }
}
