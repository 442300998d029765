/*
 * Builds the form body for a Volley request that sends text for the current post. It pairs the
 * logged-in user's id and token with the post author's id and name, the topic id and name, the
 * post id, contentText and the image's bare file name.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class ThemeSubmitRequest extends StringRequest{
    final ThemeActivity activity;


    ThemeSubmitRequest(ThemeActivity themeActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        activity = themeActivity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.put("authorityKey", "AUTHORITY_KEY_PLACEHOLDER");
        params.put("userID", UserSession.userId);
        params.put("token", UserSession.token);
        params.put("themeAuthorID", activity.userId);
        params.put("themeAuthorName", activity.userName);
        params.put("topicID", activity.topicId);
        params.put("topicName", activity.topicName);
        params.put("themeID", activity.themeId);
        params.put("text", activity.contentText);
        // The file value comes from the themeList entry at currentPosition, and only what follows
        // its last slash is sent, so "x/y.png" goes out as "y.png".
        String temp = activity.themeList.get(activity.currentPosition).getFile();
        String fileName = temp.substring(temp.lastIndexOf("/") + 1, temp.length());//得到图片文件名
        params.put("file", fileName);
        return params;
    }
}
