/*
 * Builds the form body for a Volley request that deletes a post. It combines the logged-in user's
 * id and token from UserSession with the screen's user type, topic id, post id and author id.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除帖
 */
class ThemeDeleteRequest extends StringRequest {
    final ThemeActivity activity;


    ThemeDeleteRequest(ThemeActivity themeActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        activity = themeActivity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.put("authorityKey", "AUTHORITY_KEY_PLACEHOLDER");
        params.put("userID", UserSession.userId);
        params.put("token", UserSession.token);
        params.put("userType", activity.userType);
        params.put("topicID", activity.topicId);
        params.put("themeID", activity.themeId);
        params.put("themeAuthorID", activity.userId);
        // imgName is the full file value of the themeList entry at currentPosition, so that index
        // must exist when Volley reads the params.
        params.put("imgName", activity.themeList.get(activity.currentPosition).getFile());
        return params;
    }
}
