/*
 * Opens the theme of a tapped collect by asking the activity for the post info of that collect's
 * social id and theme id.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;
import android.widget.AdapterView;

class CollectItemClickListener implements AdapterView.OnItemClickListener {

    final MyCollectActivity activity;

    CollectItemClickListener(MyCollectActivity myCollectActivity){
        this.activity=myCollectActivity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // list positions are offset by one for the header row
        activity.requestThemePostInfo(""+activity.collects.get(position -1).socialID,""+activity.collects.get(position -1).themeID);
    }
}
