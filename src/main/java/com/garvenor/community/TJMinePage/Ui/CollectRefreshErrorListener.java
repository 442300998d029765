/*
 * Handles a failed collect refresh by printing the error's text to standard output. The activity
 * and the stored collects stay as they were.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class CollectRefreshErrorListener implements ErrorListener {
    final MyCollectActivity activity;

    CollectRefreshErrorListener(MyCollectActivity myCollectActivity){
        this.activity=myCollectActivity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("结果"+error.toString());
    }
}
