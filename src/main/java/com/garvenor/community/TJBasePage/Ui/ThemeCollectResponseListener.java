/*
 * Handles the server reply to collecting a post. It parses the JSON with Gson, and when status is
 * "1" it shows a success toast, sets isCollected, swaps the collect button's left icon and label,
 * and calls persistAction(4). Any other status only shows a failure toast.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garvenor.community.R;
import com.garvenor.community.TJUtils.model.GsonParse;

/**
 * 该用户点击收藏之后的返回结果
 */
class ThemeCollectResponseListener implements Response.Listener<String> {
    final ThemeActivity activity;

    ThemeCollectResponseListener(ThemeActivity themeActivity) {
        activity = themeActivity;
    }

    @Override
    public void onResponse(String s) {
        System.out.println(s);
        Gson gson = new Gson();
        GsonParse result = gson.fromJson(s, GsonParse.class);
        if (result.status.equals("1")) {
            Toast.makeText(activity.getApplicationContext(), "收藏成功", Toast.LENGTH_SHORT).show();
            activity.isCollected = true;
            Drawable drawable = activity.getResources().getDrawable(R.drawable.theme_collected);
            // Bounds are set to the drawable's minimum size first because setCompoundDrawables
            // draws with the bounds the drawable already has.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            activity.collectView.setCompoundDrawables(drawable, null, null, null);
            activity.collectView.setText("已收藏");
            activity.persistAction(4);
        } else {
            Toast.makeText(activity.getApplicationContext(), "收藏失败", Toast.LENGTH_SHORT).show();
        }
    }
}
