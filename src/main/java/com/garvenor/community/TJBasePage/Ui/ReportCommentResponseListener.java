/*
 * Volley success callback for a report. It parses the reply into GsonParse, prints whether status
 * was "1", and then finishes ReportActivity in both cases.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.model.GsonParse;

class ReportCommentResponseListener implements Response.Listener<String> {
    final ReportActivity activity;

    ReportCommentResponseListener(ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response)
    {
        Gson result = new Gson();
        GsonParse eventData = result.fromJson(response, GsonParse.class);

        if(eventData.status.equals("1"))
        {
            System.out.println("举报成功");
        }
        else {
            System.out.println("举报失败");
        }
        // The activity closes whatever the status is. ReportErrorListener, by contrast, does not
        // call finish().
        activity.finish();
    }
}
