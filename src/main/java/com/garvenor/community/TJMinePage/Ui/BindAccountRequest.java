/*
 * Volley string request that binds one social account to the signed-in user. The account type code
 * and platform id come from the constructor, the Base64 encoder from BindActivity, and the user id
 * and token from UserSession.
 */
package com.garvenor.community.TJMinePage.Ui;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

/**
 * 绑定账号请求类
 * 处理绑定社交媒体账号的服务器请求
 */
class BindAccountRequest extends StringRequest {

    final BindActivity activity;
    final String typeAccount;
    final String bindId;

    BindAccountRequest(BindActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String typeAccount, String bindId) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.typeAccount = typeAccount;
        this.bindId = bindId;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Built fresh on each call, so the user id and token are taken from UserSession at the
        // moment Volley builds the body, not when the request object was made.
        HashMap<String, String> params = new HashMap<>();
        params.put("authorityKey", "YOUR_AUTHORITY_KEY");
        params.put("userID", activity.imageDealUtil.encodeBase64(UserSession.userId));
        params.put("token", UserSession.token);
        params.put("typeAccount", typeAccount);
        params.put("bindID", bindId);
        return params;
    }
}
