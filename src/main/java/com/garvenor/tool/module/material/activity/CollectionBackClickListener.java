/*
 * Sends a tap on the collection screen's back control through the activity's own back handling, so
 * it acts like the system back key.
 */
package com.garvenor.tool.module.material.activity;

import android.view.View;

class CollectionBackClickListener implements View.OnClickListener {
    final MyCollectionActivity activity;


    CollectionBackClickListener(MyCollectionActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
