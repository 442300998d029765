/*
 * Volley string request that sends the activity's user id and name with the topic and theme ids,
 * all read from the activity when Volley builds the body.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class UserInfoRequest extends StringRequest {
    UserInfoRequest(ThemeActivity activity, int i, String s, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(i, s, listener, errorListener);

        this.activity = activity;
    }
    @Override
    protected Map<String, String> getParams()
            throws AuthFailureError {
        Map<String, String> map = new HashMap();
        map.put("authorityKey", "YOUR_AUTHORITY_KEY");
        // This is the activity's userId, which ThemeParamsRequest sends as themeAuthorID, not
        // UserSession.userId.
        map.put("userID", activity.userId);
        map.put("userName", activity.userName);
        map.put("topicID", activity.topicId);
        map.put("themeID", activity.themeId);
        return map;
    }
    final ThemeActivity activity;
}
