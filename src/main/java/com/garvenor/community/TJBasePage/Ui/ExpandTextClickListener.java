/*
 * Click handler that collapses the activity's content text back to two lines, hides the hide
 * control and shows the next control in its place.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

class ExpandTextClickListener implements View.OnClickListener {
    ExpandTextClickListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.contentView.setMaxLines(2);
        activity.hideTextView.setVisibility(View.GONE);
        activity.nextTextView.setVisibility(View.VISIBLE);
    }

    final ThemeActivity activity;
}
