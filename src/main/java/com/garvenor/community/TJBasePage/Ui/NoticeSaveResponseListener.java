/*
 * Handles the notice save reply. On status "1" it stores the edited text in UserSession.notice. In
 * every case it then returns a noticeData extra with result code 2 and finishes
 * NoticeChangeActivity.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.content.Intent;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.GsonParse;

class NoticeSaveResponseListener implements Response.Listener<String> {
    final NoticeChangeActivity activity;

    NoticeSaveResponseListener(NoticeChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response)
    {
        System.out.println("结果"+response);

        Gson result = new Gson();
        GsonParse eventData = result.fromJson(response, GsonParse.class);

        if(eventData.status.equals("1"))
        {
            UserSession.notice = activity.signatureInput.getText().toString();
        }
        Intent intent = activity.getIntent();
        // On any other status the extra falls back to the notice extra the activity was started
        // with, so the caller gets the old text back. For example, status "0" returns the original
        // notice unchanged.
        intent.putExtra("noticeData",eventData.status.equals("1") ? UserSession.notice : intent.getStringExtra("notice"));
        activity.setResult(2, intent);
        activity.finish();
    }
}
