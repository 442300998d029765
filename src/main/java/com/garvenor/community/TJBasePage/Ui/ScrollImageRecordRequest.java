package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Records that a theme of the home page's picture grid was viewed: the user (when signed in),
 * this install and the theme.
 */
class ScrollImageRecordRequest extends StringRequest {
    final ThemeActivity activity;

    ScrollImageRecordRequest(ThemeActivity activity, int method, String url, Response.Listener<String> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new HashMap<String, String>();
        if (UserSession.userId != null) {
            map.put("userID", UserSession.userId);
        }
        map.put("UUID", UserSession.uuid);
        map.put("primaryKey", activity.themeId);
        return map;
    }
}
