/*
 * Volley string request whose parameters are the authority key plus the activity's topicId and
 * themeId, read each time getParams is called. It sends no cursor taken from a loaded list, so
 * unlike the paging requests it has no list precondition.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class TempInfoRequest extends StringRequest {

    final ThemereplyActivity activity;

    TempInfoRequest(ThemereplyActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> hashMap = new HashMap<>();
        String Authority_Key = "YOUR_AUTHORITY_KEY";
        hashMap.put("authorityKey",Authority_Key);
        hashMap.put("topicID",activity.topicId);
        hashMap.put("themeID",activity.themeId);

        return hashMap;
    }
}
