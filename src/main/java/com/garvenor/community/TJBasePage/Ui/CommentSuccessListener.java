/*
 * Handles the server's reply to a posted comment: the JSON is parsed into GsonParse, and a status
 * of "1" raises the comment counter, hides the keyboard, clears the input and reloads the comment
 * list, while any other status only shows a failure toast.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.model.GsonParse;

class CommentSuccessListener implements Response.Listener<String> {

    final CommenActivity activity;

    CommentSuccessListener(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        System.out.println(response);
        Gson gson;
        gson = new Gson();
        // A body that is not valid JSON makes Gson throw JsonSyntaxException here.
        GsonParse gsonParse = gson.fromJson(response, GsonParse.class);
        if (gsonParse.status.equals("1")) {
            Toast.makeText(activity.getApplicationContext(), "发送成功", Toast.LENGTH_SHORT).show();
            // The net effect is one increment; for example 5 becomes 6 before it is shown.
            activity.commentCount = ++activity.commentCount;
            activity.commentCountText.setText(""+activity.commentCount);
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
            activity.commentEditText.setText("");
            activity.requestCommentList();
        } else {
            Toast.makeText(activity.getApplicationContext(), "发送失败", Toast.LENGTH_SHORT).show();
        }
    }
}
