/*
 * Dismisses OwnShowActivity's detailPopup window when the view it is attached to is clicked.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final OwnShowActivity activity;

    PopupDismissClickListener(OwnShowActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.detailPopup.dismiss();
    }
}
