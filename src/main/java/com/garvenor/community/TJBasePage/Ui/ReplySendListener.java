/*
 * Handles the server reply to a text-only post, parsed into GsonParse, where status "1" counts as
 * success. On success it closes the progress dialog, shows a toast, hides the keyboard, clears the
 * input and reloads through requestThemeInfo. Any other status only closes the dialog and shows a
 * failure toast.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.model.GsonParse;

class ReplySendListener implements Response.Listener<String>
{
    final ThemereplyActivity activity;

    ReplySendListener(ThemereplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        System.out.println(s);
        GsonParse response = new Gson().fromJson(s, GsonParse.class);
        if (response.status.equals("1")) {
            activity.progressDialog.dismiss();
            Toast.makeText(activity.getApplicationContext(), "发送成功", Toast.LENGTH_SHORT).show();
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
            // Hiding the keyboard uses the focused view's window token, so some view must hold
            // focus when this runs.
            if (imm.isActive())
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            activity.replyEdit.setText("");
            activity.requestThemeInfo();
        } else {
            activity.progressDialog.dismiss();
            Toast.makeText(activity.getApplicationContext(), "发送失败", Toast.LENGTH_SHORT).show();
        }
    }
}
