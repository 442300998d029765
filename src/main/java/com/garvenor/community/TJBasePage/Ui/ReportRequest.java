/*
 * Volley string request that posts a report on a theme. It sends the topic and theme from
 * ReportActivity, the session user and token, the imageFile value under File, the report text and
 * type, and the opinion text encoded with encodeBase64. While building the map, getParams() also
 * prints most of these values to standard output.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class ReportRequest extends StringRequest {
    final ReportActivity activity;

    ReportRequest(ReportActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener){
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError
    {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("authorityKey", "YOUR_AUTHORITY_KEY");
        hashMap.put("token", UserSession.token);
        hashMap.put("topicID",activity.topicId);
        System.out.println("topicID = "+activity.topicId);
        hashMap.put("topicName",activity.topicName);
        System.out.println("topicName = "+activity.topicName);
        hashMap.put("themeID",activity.themeId);
        System.out.println("themeID = "+activity.themeId);
        hashMap.put("userID", UserSession.userId);
        hashMap.put("userName",UserSession.userName);

        // File is sent as a plain string value inside the form fields, because a StringRequest
        // body carries only the encoded parameter map.
        hashMap.put("File",activity.imageFile);
        System.out.println("File = "+activity.imageFile);
        hashMap.put("Text",activity.text);
        System.out.println("Text = "+activity.text);
        // Type is sent from activity.reportType.
        hashMap.put("Type",activity.reportType);
        System.out.println("type = "+activity.reportType);
        hashMap.put("otherText",activity.imageDealer.encodeBase64(activity.opinionInput.getText().toString()));
        // The printed line shows the raw opinion text, while the map holds its encodeBase64 form.
        System.out.println("otherText = "+activity.opinionInput.getText().toString());

        return hashMap;
    }
}
