/*
 * Builds the form body for fetching the first page of comments on a post. Volley calls getParams
 * when it sends the request, so the topic, theme and post ids are read from CommenActivity at that
 * moment, not when the request is built. Each id is also printed to standard output.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CommentListRequest extends StringRequest {

    private final CommenActivity activity;

    CommentListRequest(CommenActivity commenActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = commenActivity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {//提交数据
        // No prID cursor is added, which is what separates this request from the next-page one.
        Map<String, String> map = new HashMap<>();
        map.put("authorityKey", "YOUR_AUTHORITY_KEY");
        map.put("topicID", activity.topicId);
        System.out.println("topicID = " + activity.topicId);
        map.put("themeID", activity.themeId);
        System.out.println("themeID = " + activity.themeId);
        map.put("postID", activity.postId);
        System.out.println("postID = " + activity.postId);
        return map;
    }
}
