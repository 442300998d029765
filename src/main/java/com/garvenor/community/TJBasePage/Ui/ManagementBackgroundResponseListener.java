/*
 * Volley success callback that prints the reply and parses it with Gson into GsonParse.
 * ManagementActivity is left unchanged whatever status comes back.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.model.GsonParse;

class ManagementBackgroundResponseListener implements Response.Listener<String> {
    final ManagementActivity activity;

    ManagementBackgroundResponseListener(ManagementActivity activity) {
        this.activity = activity;
    }




    @Override
    public void onResponse(String response)
    {
        System.out.println("结果"+response);

        Gson result = new Gson();
        // A reply that is not valid JSON makes fromJson throw before the status check is reached.
        GsonParse eventData = result.fromJson(response, GsonParse.class);

        if(eventData.status.equals("1"))
        {

        }
    }
}
