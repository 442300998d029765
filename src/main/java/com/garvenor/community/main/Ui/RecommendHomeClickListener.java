/*
 * Click handler that starts MainActivity from RecommendActivity; it does not call finish on the
 * recommend screen.
 */
package com.garvenor.community.main.Ui;

import android.content.Intent;
import android.view.View;

class RecommendHomeClickListener implements View.OnClickListener {
    final RecommendActivity activity;
    RecommendHomeClickListener(RecommendActivity a) {
        activity = a;
    }
    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, MainActivity.class);
        activity.startActivity(i);
    }
}
