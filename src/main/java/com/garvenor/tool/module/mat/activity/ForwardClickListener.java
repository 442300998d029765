package com.garvenor.tool.module.mat.activity;

import android.view.View;

/**
 * Re-dispatches a click on the attached view to the view given at construction, so that view's own
 * listener runs through callOnClick.
 */
class ForwardClickListener implements View.OnClickListener{

    final MatMainActivity activity;
    final View view;

    ForwardClickListener(MatMainActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.callOnClick();
    }
}
