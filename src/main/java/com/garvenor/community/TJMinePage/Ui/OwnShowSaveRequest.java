/*
 * Builds the form body for a Volley request about the current work. It sends an authority key, the
 * session's raw user ID and token, the activity's workId, the image name, and isPrivate fixed at
 * "1".
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class OwnShowSaveRequest extends StringRequest {
    final OwnShowActivity activity;

    OwnShowSaveRequest(OwnShowActivity activity, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map params = new HashMap();
        params.put("authorityKey", "YOUR_AUTHORITY_KEY");
        params.put("userID", UserSession.userId);
        params.put("token", UserSession.token);
        params.put("workID", this.activity.workId);
        // imgName is fileName without its last extension, so p1sh.jpg gives p1sh. fileName must
        // contain a dot; otherwise lastIndexOf returns -1 and substring throws.
        params.put("imgName", this.activity.fileName.substring(0, this.activity.fileName.lastIndexOf(".")));
        params.put("isPrivate", "1");
        return params;
    }
}
