/*
 * Volley error callback for the unbind request that only prints the error to standard output. It
 * does not touch the held activity, so the icons keep their state.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 解绑请求错误监听器
 * 处理解绑社交媒体账号的请求错误
 */
class UnbindErrorLogListener implements Response.ErrorListener {
    
    final BindActivity activity;
    
    UnbindErrorLogListener(BindActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        System.out.println("结果" + volleyError.toString());
    }
}
