/*
 * Volley string request that posts the notice text from NoticeChangeActivity's signatureInput,
 * together with the session token, user id and topic id.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class NoticeSaveRequest extends StringRequest {
    final NoticeChangeActivity activity;

    NoticeSaveRequest(NoticeChangeActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener){
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError
    {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("authorityKey", "YOUR_AUTHORITY_KEY");
        hashMap.put("token", UserSession.token);
        hashMap.put("userID", UserSession.userId);
        hashMap.put("topicID",activity.topicId);

        // The text is read from the input when getParams() runs, so edits made after the request
        // is built but before it is sent are included.
        hashMap.put("noticeData",activity.signatureInput.getText().toString());
        return hashMap;
    }
}
