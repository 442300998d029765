package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

/**
 * Stores the full text's line count in index. Above two lines, contentText is capped at two and
 * nextText is shown.
 */
class LineCountChecker implements Runnable {
    final OwnShowActivity activity;

    LineCountChecker(OwnShowActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        System.out.println("tvText.getLineCount() = " + this.activity.allText.getLineCount());
        this.activity.index = this.activity.allText.getLineCount();

        if(this.activity.index > 2) {
            this.activity.contentText.setMaxLines(2);
            this.activity.hideText.setVisibility(View.GONE);
            this.activity.nextText.setVisibility(View.VISIBLE);
        }
        else {
            this.activity.hideText.setVisibility(View.GONE);
            this.activity.nextText.setVisibility(View.GONE);
        }
    }
}
