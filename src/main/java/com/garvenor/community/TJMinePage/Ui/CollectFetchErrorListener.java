/*
 * Handles a failed first fetch of collects by printing the error's text to standard output. The
 * activity is left unchanged.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class CollectFetchErrorListener implements ErrorListener {
    final MyCollectActivity activity;

    CollectFetchErrorListener(MyCollectActivity myCollectActivity){
        this.activity=myCollectActivity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("结果"+error.toString());
    }
}
