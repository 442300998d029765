/*
 * Supplies the form parameters for a name update sent from ThemereplyActivity, reading the
 * activity's fields when Volley sends the request.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class NameUpdateRequest extends StringRequest {
    final ThemereplyActivity activity;

    NameUpdateRequest(ThemereplyActivity activity, int i, String s, Response.Listener<String> ok, Response.ErrorListener error) {
        super(i, s, ok, error);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<String, String>();
        map.put("authorityKey", "YOUR_AUTHORITY_KEY");
        // The user id sent is the theme author's, paired with the activity's userName rather than
        // the UserSession values that the reply requests send.
        map.put("userID", activity.themeAuthorId);
        map.put("userName", activity.userName);
        map.put("topicID", activity.topicId);
        map.put("themeID", activity.themeId);

        return map;
    }
}
