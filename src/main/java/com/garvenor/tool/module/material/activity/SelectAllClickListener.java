/*
 * Selects every MyMT in MyMTActivity, or clears the selection when all are already selected. It
 * passes choice mode 2 or 3 to the adapter to match, then refreshes the bottom bar.
 */
package com.garvenor.tool.module.material.activity;

import android.view.View;

import com.garvenor.tool.module.material.myMT.model.MyMT;
import com.welrodor.xcommon.utils.ImageSaver;

class SelectAllClickListener implements View.OnClickListener {
    final MyMTActivity activity;

    SelectAllClickListener(MyMTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ImageSaver.preventDoubleClick(view);
        // Fewer selected than the total, such as 3 of 5, selects all; 5 of 5 clears the selection.
        if (activity.selectedMyMTs.size() < activity.myMTs.size()) {
            activity.mtAdapter.setChoiceMode(2);
            activity.selectedMyMTs.clear();
            for (MyMT myMT : activity.myMTs) {
                activity.selectedMyMTs.add(myMT);
            }
        } else {
            activity.mtAdapter.setChoiceMode(3);
            activity.selectedMyMTs.clear();
        }
        activity.updateBottomBar();
    }
}
