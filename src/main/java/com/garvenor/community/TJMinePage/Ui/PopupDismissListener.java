/*
 * Called by PopupWindow once the popup has been dismissed. It only prints a line to standard
 * output and changes no activity state.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final OwnShowActivity activity;

    PopupDismissListener(OwnShowActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        System.out.println("popWindow消失");
    }
}
