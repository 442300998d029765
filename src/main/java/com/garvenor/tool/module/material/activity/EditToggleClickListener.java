/*
 * Switches MyMTActivity between browsing and select mode. The back button is hidden while
 * selecting, and the bottom bar is refreshed after either switch.
 */
package com.garvenor.tool.module.material.activity;

import android.view.View;

class EditToggleClickListener implements View.OnClickListener {
    final MyMTActivity activity;

    EditToggleClickListener(MyMTActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isSelecting) {
            activity.backBtn.setVisibility(View.VISIBLE);
            activity.exitSelectMode();
        } else {
            activity.backBtn.setVisibility(View.GONE);
            activity.enterSelectMode();
        }
        activity.updateBottomBar();
    }
}
