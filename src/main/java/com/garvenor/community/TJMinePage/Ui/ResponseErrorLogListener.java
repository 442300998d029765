/*
 * Volley error callback for OwnShowActivity requests that only prints the error to standard
 * output. The activity is held but not used, so the screen stays unchanged.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 请求错误监听器
 * 打印服务器请求的错误信息
 */
class ResponseErrorLogListener implements Response.ErrorListener {
    
    final OwnShowActivity activity;
    
    ResponseErrorLogListener(OwnShowActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        System.out.println("结果" + volleyError.toString());
    }
}
