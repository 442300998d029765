/*
 * Volley string request whose form body holds the authority key and the id and time of the last
 * theme in the activity's list, read when Volley builds the body.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class ThemeTimeRequest extends StringRequest {
    ThemeTimeRequest(ThemeActivity activity, int i, String s, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(i, s, listener, errorListener);

        this.activity = activity;
    }
    @Override
    protected Map<String, String> getParams()
            throws AuthFailureError {
        Map<String, String> map;
        map = new HashMap();
        map.put("authorityKey", "YOUR_AUTHORITY_KEY");
        // themeList must hold at least one theme, since size() - 1 is -1 on an empty list and get
        // throws.
        map.put("themeID", activity.themeList.get(activity.themeList.size() - 1).getThid());
        map.put("time", activity.themeList.get(activity.themeList.size() - 1).getTmcl());
        return map;
    }
    final ThemeActivity activity;
}
