/*
 * Toggles one Info in the selection held by the CollectMTActivity it reaches through a
 * CollectItemClickListener; these toggles serve the icons rebuilt after a save. The choice mark is
 * visible only while the item is selected.
 */
package com.garvenor.tool.module.material.activity;

import android.view.View;

import com.welrodor.xcommon.tjbitmap.Info;

class ItemToggleListener implements View.OnClickListener {

    final CollectItemClickListener outer;
    final Info info;
    final View choiceView;

    ItemToggleListener(CollectItemClickListener collectItemClickListener, Info info, View choiceView) {
        this.outer = collectItemClickListener;
        this.info = info;
        this.choiceView = choiceView;
    }

    @Override
    public void onClick(View view) {
        // contains and remove go by Info equality, so two equal Info objects share one selection
        // state.
        if (outer.activity.otherInfos.contains(info)) {
            outer.activity.otherInfos.remove(info);
            choiceView.setVisibility(View.INVISIBLE);
        } else {
            outer.activity.otherInfos.add(info);
            choiceView.setVisibility(View.VISIBLE);
        }
    }
}
