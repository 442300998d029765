/*
 * Builds the form body for a Volley request about the current post's image. It sends the user's id
 * and token, the topic and post ids, and the image's bare file name.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class ThemeFileRequest extends StringRequest {
    final ThemeActivity activity;


    ThemeFileRequest(ThemeActivity themeActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        activity = themeActivity;
    }

    //使用POST请求时的参数处理
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.put("authorityKey", "AUTHORITY_KEY_PLACEHOLDER");
        params.put("userID", UserSession.userId);
        params.put("token", UserSession.token);
        String fileName = activity.themeList.get(activity.currentPosition).getFile();
        // Keeps only what follows the last slash, so "a/b/c.jpg" becomes "c.jpg". A name with no
        // slash stays whole because lastIndexOf returns -1 and the cut starts at 0.
        fileName = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());
        params.put("file", fileName);
        params.put("topicID", activity.topicId);
        params.put("themeID", activity.themeId);
        return params;
    }

}
