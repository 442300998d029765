/*
 * Expands the post text on tap. It raises contentView's line limit to one more than the count
 * ThemeContentLineRunnable measured, then shows hideTextView and hides nextTextView, the reverse
 * of the truncated state.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

class ThemeExpandClickListener implements View.OnClickListener {
    final ThemeActivity activity;

    ThemeExpandClickListener(ThemeActivity themeActivity) {
        activity = themeActivity;
    }

    @Override
    public void onClick(View v) {
        //展开操作，改变最大行数，并且将textview的显隐反向
        activity.contentView.setMaxLines(activity.contentLineCount + 1);
        activity.hideTextView.setVisibility(View.VISIBLE);
        activity.nextTextView.setVisibility(View.GONE);
    }
}
