/*
 * Volley string request whose form body holds the authority key, the activity's topic id, and the
 * id and time of the last theme in themeList. Volley reads these values when it builds the body,
 * not when the request is created.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class LatestThemeRequest extends StringRequest {
    LatestThemeRequest(ThemeActivity activity, int i, String s, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(i, s, listener, errorListener);
        this.activity = activity;
    }
    @Override
    protected Map<String, String> getParams()
            throws AuthFailureError {
        Map<String, String> map = new HashMap();
        map.put("authorityKey", "YOUR_AUTHORITY_KEY");
        map.put("topicID",activity.topicId);
        // Reads the last element, so themeList must not be empty. Once a page is appended, the
        // next request uses the new last theme.
        map.put("themeID",activity.themeList.get(activity.themeList.size() - 1).getThid());
        map.put("time",activity.themeList.get(activity.themeList.size() - 1).getTmcl());
        return map;
    }

    final ThemeActivity activity;
}
