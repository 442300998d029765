/*
 * Handles the server reply to removing a post from the user's collection. When the parsed status
 * is "1", it clears isCollected and resets the collect button's icon and label. It then deletes
 * the matching tbl_mycollect row for this user, topic and post, if there is one, and closes the
 * DAO. Any other status changes nothing.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.graphics.drawable.Drawable;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garvenor.community.R;
import com.garvenor.community.TJUtils.MyCollectDao;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.GsonParse;
import com.garvenor.community.TJUtils.model.MyCollect;

import java.util.List;

/**
 * 取消收藏后的返回结果
 */
class ThemeUncollectResponseListener implements Response.Listener<String>{
    final ThemeActivity activity;
    ThemeUncollectResponseListener(ThemeActivity themeActivity) {
        activity = themeActivity;
    }
    @Override
    public void onResponse(String s) {
        System.out.println("取消收藏"+ s);
        Gson gson = new Gson();
        GsonParse result = gson.fromJson(s, GsonParse.class);
        if (result.status.equals("1")) {
            activity.isCollected = false;
            activity.myCollectDb = new MyCollectDao(activity);
            Drawable drawable = activity.getResources().getDrawable(R.drawable.theme_uncollect);
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            activity.collectView.setCompoundDrawables(drawable, null, null, null);
            activity.collectView.setText("收藏");
            String query = "Select * from tbl_mycollect where socialID =" + Integer.valueOf(activity.topicId) + " and " +
                    "themeID = " + Integer.valueOf(activity.themeId) + " and mID = " + UserSession.userId;
            List<MyCollect> collects =activity.myCollectDb.query(query);
            // The lookup only decides whether to delete. The delete is keyed by the same three
            // ids, parsed to ints, rather than by the row that was found.
            if (collects.size() != 0) {
                //数据库里面有这一项，将其删除
                MyCollect temp = new MyCollect();
                temp.mID = Integer.parseInt(UserSession.userId);
                temp.socialID = Integer.parseInt(activity.topicId);
                temp.themeID = Integer.parseInt(activity.themeId);
                activity.myCollectDb.delete(temp);
            }
            activity.myCollectDb.close();
        }
    }
}
