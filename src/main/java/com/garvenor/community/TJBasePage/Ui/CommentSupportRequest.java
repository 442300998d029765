/*
 * Volley string request whose POST form fields identify a post reply for a support action. They
 * hold the session user and token, the activity's role as userType, and the topic, theme, post and
 * reply ids. getParams() builds a fresh map on each call from the current values.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class CommentSupportRequest extends StringRequest {
    final CommenActivity activity;

    CommentSupportRequest(CommenActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener){
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError
    {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("authorityKey", "YOUR_AUTHORITY_KEY");
        hashMap.put("userID", UserSession.userId);
        hashMap.put("token", UserSession.token);
        hashMap.put("userType", activity.role);
        hashMap.put("topicID", activity.topicId);
        hashMap.put("themeID", activity.themeId);
        hashMap.put("postID", activity.postId);
        // The reply id is sent under the key postReplyID, next to postID for the post it belongs
        // to.
        hashMap.put("postReplyID", activity.replyId);
        return hashMap;
    }
}
