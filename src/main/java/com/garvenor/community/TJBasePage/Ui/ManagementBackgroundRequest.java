/*
 * Volley string request that uploads ManagementActivity's background image as a POST form field,
 * together with the session token, user id and topic id.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class ManagementBackgroundRequest extends StringRequest {
    final ManagementActivity activity;

    ManagementBackgroundRequest(ManagementActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener){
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

        // The bitmap is passed through scaleToFit with 720 and then bmpToString only when
        // getParams() runs. The scaling and encoding therefore happen when Volley asks for the
        // body, not when the request is built.
        hashMap.put("backgroundData",activity.imageDealer.bmpToString(activity.imageDealer.scaleToFit(activity.backgroundBitmap,720)));
        return hashMap;
    }

}
