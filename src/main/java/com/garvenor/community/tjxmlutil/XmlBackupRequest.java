/*
 * Volley string request whose POST form carries the fixed authorityKey, the user id and token read
 * from UserSession, and the backup list as JSON.
 */
package com.garvenor.community.tjxmlutil;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class XmlBackupRequest extends StringRequest {
    final OperationXML xml;

    XmlBackupRequest(OperationXML xml, int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.xml = xml;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<String, String>();

        map.put("authorityKey", "YOUR_AUTHORITY_KEY");
        map.put("userID", UserSession.userId);
        map.put("token", UserSession.token);

        // Serialized when Volley builds the body, so it holds whatever listmaterial contains at
        // send time: a JSON array of objects with file and group keys.
        map.put("backupData", new Gson().toJson(xml.listmaterial));

        return map;
    }
}
