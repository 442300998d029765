/*
 * Builds the form body for a Volley request that sets or clears a post's essence flag. It sends
 * the user's id, token and user type along with the topic and post ids.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * 对话题帖的帖子设置或取消加精（flagEssence）
 */
class ThemeEssenceRequest extends StringRequest {
    final ThemeActivity activity;

    ThemeEssenceRequest(ThemeActivity themeActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        activity = themeActivity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.put("authorityKey", "AUTHORITY_KEY_PLACEHOLDER");
        params.put("userID", UserSession.userId);
        params.put("userType", activity.userType);
        params.put("topicID", activity.topicId);
        params.put("themeID", activity.themeId);
        // The flag is not computed here; it is the getStus() value of the themeList entry at
        // currentPosition, so that entry must hold the wanted value when Volley reads the params.
        params.put("flagEssence", activity.themeList.get(activity.currentPosition).getStus());
        params.put("token", UserSession.token);
        return params;
    }
}
