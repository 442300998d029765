package com.garvenor.community.TJMinePage.Ui;

/**
 * Stores the full text's line count in index. Above two lines, contentText is capped at two and
 * nextText is shown. Visibility 8 is GONE and 0 is VISIBLE.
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
            this.activity.hideText.setVisibility(8);
            this.activity.nextText.setVisibility(0);
        }
        else {
            this.activity.hideText.setVisibility(8);
            this.activity.nextText.setVisibility(8);
        }
    }
}
