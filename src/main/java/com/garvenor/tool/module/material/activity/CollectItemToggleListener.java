/*
 * Toggles one Info in or out of the activity's otherInfos selection when its icon is tapped,
 * showing the choice mark only while the item is selected.
 */
package com.garvenor.tool.module.material.activity;

import android.view.View;

import com.welrodor.xcommon.tjbitmap.Info;

class CollectItemToggleListener implements View.OnClickListener {
    final CollectMTActivity activity;
    final Info info;
    final View choiceView;

    CollectItemToggleListener(CollectMTActivity activity, Info info, View choiceView) {
        this.activity = activity;
        this.info = info;
        this.choiceView = choiceView;
    }

    @Override
    public void onClick(View view) {
        if (activity.otherInfos.contains(info)) {
            activity.otherInfos.remove(info);
            // INVISIBLE keeps the mark's space in the layout, so the icon does not shift.
            choiceView.setVisibility(View.INVISIBLE);
        } else {
            activity.otherInfos.add(info);
            choiceView.setVisibility(View.VISIBLE);
        }
    }
}
