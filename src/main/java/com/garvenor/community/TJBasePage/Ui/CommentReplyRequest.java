/*
 * Builds the form body for a request tied to one post. When Volley sends the request, the map
 * carries the fixed authorityKey plus topicID, themeID and postID, read from CommenActivity at
 * that moment and each printed to standard output.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class CommentReplyRequest extends StringRequest {
    private final CommenActivity activity;

    CommentReplyRequest(CommenActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {//提交数据
        // No paging cursor is added. Because the map is rebuilt on every call, ids changed on the
        // activity after construction still take effect.
        Map<String, String> map = new HashMap<String, String>();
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
