package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

/**
 * Does nothing on click. Registering it makes the view clickable, so taps stop at that view.
 */
class EmptyClickListener implements View.OnClickListener {

    final ThemereplyActivity activity;
    EmptyClickListener(ThemereplyActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
    }
}
