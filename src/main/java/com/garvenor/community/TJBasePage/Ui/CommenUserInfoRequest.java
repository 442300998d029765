/*
 * Volley string request whose POST form fields carry the user id and name held on CommenActivity,
 * along with the topic, theme and post ids. Unlike the praise and support requests, it reads the
 * user from the activity's fields rather than from UserSession.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CommenUserInfoRequest extends StringRequest {
    final CommenActivity activity;

    CommenUserInfoRequest(CommenActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener){
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError
    {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("authorityKey", "YOUR_AUTHORITY_KEY");
        hashMap.put("userID", activity.userId);
        // userName is sent exactly as it is stored on the activity; TopicNameSelectListener writes
        // the name picked in the user card into that field.
        hashMap.put("userName", activity.userName);
        hashMap.put("topicID", activity.topicId);
        hashMap.put("themeID", activity.themeId);
        hashMap.put("postID", activity.postId);
        return hashMap;
    }
}
