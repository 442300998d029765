/*
 * Expands contentText to index + 1 lines, where index is the line count stored by
 * LineCountChecker. It then shows hideText and hides nextText so the collapse control appears.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

class ExpandTextClickListener implements View.OnClickListener {
    final OwnShowActivity activity;

    ExpandTextClickListener(OwnShowActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.contentText.setMaxLines(this.activity.index + 1);
        this.activity.hideText.setVisibility(View.VISIBLE);
        this.activity.nextText.setVisibility(View.GONE);
    }
}
