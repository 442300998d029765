/*
 * Volley string request that posts a report about a post. It sends the topic, theme and post ids
 * from ReportActivity, the session user and token, the report text and type, the replier id as
 * prID, and the free-form opinion text encoded with encodeBase64.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class ReportCommentRequest extends StringRequest{
    final ReportActivity activity;

    ReportCommentRequest(ReportActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener){
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError
    {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("authorityKey", "YOUR_AUTHORITY_KEY");
        hashMap.put("token", UserSession.token);
        hashMap.put("topicID",activity.topicId);

        hashMap.put("topicName",activity.topicName);

        hashMap.put("themeID",activity.themeId);

        hashMap.put("postID",activity.postId);

        hashMap.put("userID", UserSession.userId);
        hashMap.put("userName",UserSession.userName);

        hashMap.put("Text",activity.text);

        hashMap.put("Type",activity.reportType);
        // postID and prID are what set this request apart from ReportRequest, which sends File in
        // their place.
        hashMap.put("prID",activity.replierId);
        // The opinion text is read from opinionInput when getParams() runs, so it is whatever the
        // field holds when Volley builds the body.
        hashMap.put("otherText",activity.imageDealer. encodeBase64(activity.opinionInput.getText().toString()));
        // only the keys are logged so the token stays out of the log
        System.out.println("hashMap = "+hashMap.keySet());
        return hashMap;
    }
}
