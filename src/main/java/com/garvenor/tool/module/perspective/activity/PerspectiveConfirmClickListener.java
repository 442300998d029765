/*
 * Confirms the edit by returning the activity's info under the "info" extra with RESULT_OK to the
 * caller that started it for a result, then finishes the activity.
 */
package com.garvenor.tool.module.perspective.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PerspectiveConfirmClickListener implements View.OnClickListener {
    final PerspectiveActivity activity;
    PerspectiveConfirmClickListener(PerspectiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("info", activity.info);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
