/*
 * Sends a comment reply as a Volley string request whose form parameters come from UserSession and
 * the CommenActivity fields; the response and the error go to the listeners passed in.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class CommentPostRequest extends StringRequest {
    final CommenActivity activity;

    CommentPostRequest(CommenActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    /**
     * Volley calls this while building a POST or PUT body, so every value, including the edited
     * reply text, is read at send time rather than when the request object is made.
     */
    @Override
    protected Map<String,String> getParams() throws AuthFailureError {
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("authorityKey", "YOUR_AUTHORITY_KEY");
        map.put("userID", UserSession.userId);
        map.put("userName", UserSession.userName);
        map.put("replyerID", activity.userId);
        map.put("replyerText", activity.text);
        map.put("topicID", activity.topicId);
        map.put("topicName", activity.topicName);
        map.put("themeID", activity.themeId);
        map.put("themeAuthorID", activity.themeAuthorId);//楼主ID
        map.put("postID", activity.commentId);
        map.put("postAuthorID", activity.postAuthorId);
        map.put("postFile", activity.postFile);
        map.put("postText", activity.postText);


        // Concatenating with an empty string turns the Editable into a String before encodeBase64
        // is applied to it.
        String replyText = "" + activity.commentEditText.getText();
        map.put("text", activity.imageDealUtil.encodeBase64(replyText));
        return map;
    }
}
