/*
 * Confirms adding the picked items to the target group. With nothing picked it behaves like back;
 * otherwise it saves the items to groupName and finishes with RESULT_OK.
 */
package com.garvenor.tool.module.material.activity;

import android.app.Activity;
import android.view.View;

class MoveInConfirmClickListener implements View.OnClickListener {
    final MoveMTInActivity activity;

    MoveInConfirmClickListener(MoveMTInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.myMTs.size() == 0) {
            activity.onBackPressed();
        } else {
            activity.myMTManager.saveMyMtsToGroup(activity.myMTs, activity.groupName);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
