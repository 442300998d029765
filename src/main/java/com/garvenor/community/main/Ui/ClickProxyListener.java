/*
 * Forwards a click to owner.helpImage through performClick, so whatever listener that view has
 * runs as if it had been tapped.
 */
package com.garvenor.community.main.Ui;

import android.view.View;

class ClickProxyListener implements View.OnClickListener {
    final FindFragment owner;

    ClickProxyListener(FindFragment f) {
        owner = f;
    }

    @Override
    public void onClick(View view) {
        owner.helpImage.performClick();
    }
}
