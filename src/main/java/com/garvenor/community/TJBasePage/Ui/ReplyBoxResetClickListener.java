/*
 * Click handler that collapses ThemereplyActivity's reply box by hiding the picked-picture area,
 * showing the add button again and shrinking the input to one line.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

class ReplyBoxResetClickListener implements View.OnClickListener {
    final ThemereplyActivity activity;

    ReplyBoxResetClickListener(ThemereplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.pickPictureLayout.setVisibility(View.GONE);
        activity.addButton.setVisibility(View.VISIBLE);
        activity.replyEdit.setMinLines(1);
    }
}
