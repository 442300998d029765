/*
 * Builds the form body for a Volley string request that submits a report. It reads the target ids,
 * file, text and chosen type from the report screen, and the user id, name and token from
 * UserSession. Volley calls getParams when it writes the body, so the values are the activity's
 * fields at send time, not when the request was built.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class ReportRequest2 extends StringRequest {
    final  ReportActivity activity;

    ReportRequest2(ReportActivity reportActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        activity = reportActivity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.put("authorityKey", "AUTHORITY_KEY_PLACEHOLDER");
        params.put("token", UserSession.token);
        params.put("topicID", activity.topicId);
        params.put("topicName", activity.topicName);
        params.put("themeID", activity.themeId);
        params.put("postID", activity.postId);
        params.put("userID", UserSession.userId);
        params.put("userName", UserSession.userName);
        params.put("File", activity.imageFile);
        params.put("Text", activity.text);
        params.put("Type", activity.reportType);
        // The free-text note goes through imageDealer.encodeBase64 before sending; every other
        // value is put in as stored.
        params.put("otherText", activity.imageDealer.encodeBase64(activity.opinionInput.getText().toString()));
        return params;
    }
}
