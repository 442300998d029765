/*
 * Volley string request whose POST form fields describe a praise submission: the signed-in user
 * from UserSession, plus the topic, theme, theme author and praisePostData read from
 * CommenActivity. Volley calls getParams() when it builds the body, so the values sent are the
 * activity's values at that moment, not at construction.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class CommenPraiseSubmitRequest extends StringRequest {
    final CommenActivity activity;

    CommenPraiseSubmitRequest(CommenActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener){
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    // POST参数

    @Override
    protected Map<String, String> getParams() throws AuthFailureError
    {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("authorityKey", "YOUR_AUTHORITY_KEY");
        hashMap.put("userID", UserSession.userId);
        hashMap.put("userName", UserSession.userName);
        hashMap.put("topicID", activity.topicId);
        hashMap.put("topicName", activity.topicName);
        hashMap.put("themeID", activity.themeId);
        hashMap.put("themeAuthorID", activity.themeAuthorId);
        // praisePostData is the payload. CommenSupportSyncListener resets it to an empty string
        // whenever it reconciles a local support row.
        hashMap.put("praisePostData", activity.praisePostData);
        return hashMap;
    }
}
