/*
 * Click handler that closes the collect screen by finishing the activity it was built with.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

class CollectBackClickListener implements View.OnClickListener {
    final MyCollectActivity activity;

    CollectBackClickListener(MyCollectActivity myCollectActivity){
        this.activity=myCollectActivity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
