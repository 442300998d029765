/*
 * Volley string request that sends the authority key, the activity's topic id and the id of the
 * last loaded theme, with no time field.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class TopicThemeRequest extends StringRequest {
    TopicThemeRequest(ThemeActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(method, url, listener, errorListener);

        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams()
            throws AuthFailureError {
        Map<String, String> map;
        map = new HashMap();
        map.put("authorityKey", "YOUR_AUTHORITY_KEY");
        map.put("topicID", activity.topicId);
        // Uses whatever theme is last in the list when the body is built; on an empty themeList
        // get(-1) throws.
        map.put("themeID", activity.themeList.get(activity.themeList.size() - 1).getThid());
        return map;
    }

    final ThemeActivity activity;
}
