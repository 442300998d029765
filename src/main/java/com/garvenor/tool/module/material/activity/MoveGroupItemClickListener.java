/*
 * Moves the MyMT items held by MoveMTActivity into the tapped group, saves them, and finishes with
 * RESULT_OK.
 */
package com.garvenor.tool.module.material.activity;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.garvenor.tool.module.material.myMT.model.MyMT;
import com.welrodor.xcommon.utils.logging.ToastUtils;

class MoveGroupItemClickListener implements AdapterView.OnItemClickListener {
    final MoveMTActivity activity;

    MoveGroupItemClickListener(MoveMTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Taps on row 0 are ignored.
        if (position != 0) {
            String groupName = activity.groupNames.get(position);
            for (MyMT myMT : activity.moveMyMTs) {
                myMT.setGroupName(groupName);
                // For the 全部 group, each item's own group name is set to an empty string, while
                // saveMyMtsToGroup still receives 全部.
                if ("全部".equals(groupName)) {
                    myMT.setGroupName("");
                }
            }
            activity.myMTManager.saveMyMtsToGroup(activity.moveMyMTs, groupName);
            ToastUtils.showToast(activity, "添加成功");
            // RESULT_OK tells the calling screen that the move was saved.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
