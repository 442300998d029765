package com.garvenor.community.TJUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The account check and the sign-in: both send the platform (typeAccount, 1 QQ, 2 WeChat, 3 Sina,
 * 4 Facebook) and the platform's user id (bindID, its "openid" or "uid").
 */
class GeneralLoginRequest extends StringRequest {
    final LoginActivity activity;

    GeneralLoginRequest(LoginActivity activity, int method, String url, Response.Listener<String> listener,
                        Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("authorityKey", "YOUR_AUTHORITY_KEY");
        params.put("typeAccount", String.valueOf(activity.platformType));
        String openid = activity.oauthParams.get("openid");
        params.put("bindID", openid != null ? openid : activity.oauthParams.get("uid"));
        return params;
    }
}
