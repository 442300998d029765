/*
 * Click handler set on the help image that closes the PopupWindow it was given.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.View;
import android.widget.PopupWindow;

class HelpPopupDismissClickListener implements View.OnClickListener {
    final HelpClickListener helpClickListener;
    final PopupWindow popupWindow;

    HelpPopupDismissClickListener(HelpClickListener helpClickListener, PopupWindow popupWindow) {
        this.helpClickListener = helpClickListener;
        this.popupWindow = popupWindow;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Dismissing hides this popup only. HelpClickListener builds a new popup and image on each
        // click, so none is reused.
        this.popupWindow.dismiss();
    }
}
