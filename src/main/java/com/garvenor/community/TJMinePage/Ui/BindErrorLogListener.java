/*
 * Volley error callback for the bind request that only prints the error to standard output. It
 * does not touch the held activity, so the screen stays as it was.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 绑定账号请求错误监听器
 * 处理绑定账号请求的错误
 */
class BindErrorLogListener implements Response.ErrorListener {
    
    final BindActivity activity;
    
    BindErrorLogListener(BindActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        System.out.println("结果" + volleyError.toString());
    }
}
