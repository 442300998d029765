/*
 * Parses a post-screen reply with Gson. Only when status is "1" does it set result code 50 with no
 * data and close the screen, so a caller that started it for a result gets that code; other
 * replies leave the screen open.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.model.GsonParse;

class ThemeFinishResponseListener implements Response.Listener<String> {
    final ThemeActivity activity;

    ThemeFinishResponseListener(ThemeActivity themeActivity) {
        activity = themeActivity;
    }

    @Override
    public void onResponse(String s) {

        System.out.println(s);
        Gson gson = new Gson();
        GsonParse result = gson.fromJson(s, GsonParse.class);

        //返回成功则设置结果并关闭页面
        if (result.status.equals("1")) {
            activity.setResult(50, null);
            activity.finish();
        }

    }
}
