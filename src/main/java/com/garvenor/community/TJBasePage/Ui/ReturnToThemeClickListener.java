/*
 * Click handler that closes ThemereplyActivity and hands the praise count and praise flag back to
 * ThemeActivity as the extras "number" and "flagPraise".
 */
package com.garvenor.community.TJBasePage.Ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ReturnToThemeClickListener implements View.OnClickListener {
    final ThemereplyActivity activity;

    ReturnToThemeClickListener(ThemereplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, ThemeActivity.class);
        i.putExtra("number", activity.praiseNumber);
        i.putExtra("flagPraise", activity.praiseFlag);
        // The result has to be set before finish for the caller to receive this intent.
        activity.setResult(Activity.RESULT_CANCELED, i);
        activity.finish();
    }
}
