/*
 * Volley string request that unbinds one social account type from the signed-in user. It sends the
 * same fields as a bind request except the platform id.
 */
package com.garvenor.community.TJMinePage.Ui;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

/**
 * 解绑账号请求类
 * 处理解绑社交媒体账号的服务器请求
 */
class UnbindAccountRequest extends StringRequest {
    
    final BindActivity activity;
    final String typeAccount;
    
    UnbindAccountRequest(BindActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String typeAccount) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.typeAccount = typeAccount;
    }
    
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley reads these form fields when it builds the body, so the Base64 user id and the
        // token reflect UserSession at that moment.
        HashMap<String, String> params = new HashMap<>();
        params.put("authorityKey", "YOUR_AUTHORITY_KEY");
        params.put("userID", activity.imageDealUtil.encodeBase64(UserSession.userId));
        params.put("token", UserSession.token);
        params.put("typeAccount", typeAccount);
        return params;
    }
}
