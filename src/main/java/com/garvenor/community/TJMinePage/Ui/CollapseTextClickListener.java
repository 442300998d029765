/*
 * Collapses contentText back to two lines, then hides hideText and shows nextText. This undoes
 * ExpandTextClickListener.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

class CollapseTextClickListener implements View.OnClickListener {
    final OwnShowActivity activity;

    CollapseTextClickListener(OwnShowActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.contentText.setMaxLines(2);
        this.activity.hideText.setVisibility(View.GONE);
        this.activity.nextText.setVisibility(View.VISIBLE);
    }
}
