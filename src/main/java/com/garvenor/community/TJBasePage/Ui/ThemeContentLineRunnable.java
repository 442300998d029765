/*
 * Measures how many lines the full post text takes in allTextView. Above two lines, it caps
 * contentView at two and shows nextTextView; otherwise it hides both nextTextView and
 * hideTextView.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

/**
 * 用于测量原帖的文字行数
 */
class ThemeContentLineRunnable implements Runnable {
    final ThemeActivity activity;

    ThemeContentLineRunnable(ThemeActivity themeActivity) {
        activity = themeActivity;
    }

    @Override
    public void run() {
        //对于实际长度大于2行的，需要进行截断
        System.out.println("tvText.getLineCount() = " + activity.allTextView.getLineCount());
        // The count is kept on the activity so ThemeExpandClickListener can lift the line limit
        // later.
        activity.contentLineCount = activity.allTextView.getLineCount();
        if (activity.contentLineCount > 2) {
            activity.contentView.setMaxLines(2);
            activity.hideTextView.setVisibility(View.GONE);
            activity.nextTextView.setVisibility(View.VISIBLE);
        }//对于实际长度不超过2行的，不进行截断
        else {
            activity.hideTextView.setVisibility(View.GONE);
            activity.nextTextView.setVisibility(View.GONE);
        }
    }
}
