/*
 * Builds the form body for a Volley request that carries one item's primary key and name with
 * UserSession.uuid. Unlike the other request classes here, it sends no authority key or token.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class RecommendSaveRequest extends StringRequest {
    final MyRecommendActivity activity;
    final String primaryKey;
    final String name;

    RecommendSaveRequest(MyRecommendActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String primaryKey, String name) {
        super(method, url, listener, errorListener);
        this.activity = activity;
        this.primaryKey = primaryKey;
        this.name = name;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map params = new HashMap();
        // With a null userId the userID key is left out entirely, and the body holds only UUID,
        // primaryKey and name.
        if(UserSession.userId != null) {
            params.put("userID", UserSession.userId);
        }

        params.put("UUID", UserSession.uuid);
        params.put("primaryKey", this.primaryKey);
        params.put("name", this.name);
        return params;
    }
}
