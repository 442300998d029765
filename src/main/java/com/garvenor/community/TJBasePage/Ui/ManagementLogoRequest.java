/*
 * Volley string request that sends ManagementActivity's logo bitmap as a POST form field, along
 * with the session token, user id and topic id.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class ManagementLogoRequest extends StringRequest {
    final ManagementActivity activity;

    ManagementLogoRequest(ManagementActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener){
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError
    {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("authorityKey", "YOUR_AUTHORITY_KEY");
        hashMap.put("token", UserSession.token);
        hashMap.put("userID", UserSession.userId);
        hashMap.put("topicID",activity.topicId);

        // logoBitmap goes through scaleToFit with 256 and then bmpToString inside getParams(), so
        // the image is read and encoded when Volley builds the body. The background request does
        // the same with 720.
        hashMap.put("logoData",activity.imageDealer.bmpToString(activity.imageDealer.scaleToFit(activity.logoBitmap,256)));
        return hashMap;
    }
}
