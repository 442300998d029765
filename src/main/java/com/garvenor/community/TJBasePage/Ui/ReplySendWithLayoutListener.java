/*
 * Handles the server reply to a post with a picture, parsed into GsonParse, where status "1" means
 * success. On success it does the same as ReplySendListener, and it also collapses the picture
 * area, restores the add button and the one-line input, and clears hasPickedImage before reloading
 * through requestThemeInfo. Any other status only closes the dialog and shows a failure toast.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.model.GsonParse;

class ReplySendWithLayoutListener implements Response.Listener<String> {
    final ThemereplyActivity activity;

    ReplySendWithLayoutListener(ThemereplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        System.out.println(s);
        GsonParse response = new Gson().fromJson(s, GsonParse.class);
        if (response.status.equals("1")) {
            activity.progressDialog.dismiss();
            Toast.makeText(activity.getApplicationContext(), "发送成功", Toast.LENGTH_SHORT).show();
            activity.pickPictureLayout.setVisibility(View.GONE);
            activity.addButton.setVisibility(View.VISIBLE);
            activity.replyEdit.setMinLines(1);
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
            if (imm.isActive())
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            activity.replyEdit.setText("");
            // hasPickedImage is reset together with the layout, so the flag matches the collapsed
            // picture area.
            activity.hasPickedImage = false;
            activity.requestThemeInfo();
        } else {
            activity.progressDialog.dismiss();
            Toast.makeText(activity.getApplicationContext(), "发送失败", Toast.LENGTH_SHORT).show();
        }
    }
}
