/*
 * Handles the server's reply to cancelling the collect at one list position. On status "1" it
 * finds the matching local row for the current user, deletes it and reloads the activity's list.
 * The position is fixed at construction, so the activity's collects list must still hold the same
 * item when the reply arrives.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.GsonParse;
import com.garvenor.community.TJUtils.model.MyCollect;

import java.util.List;

class CollectCancelListener implements Listener<String> {
    final MyCollectActivity activity;
    final int position;

    CollectCancelListener(MyCollectActivity myCollectActivity, int pos){
        this.activity=myCollectActivity;
        this.position=pos;
    }
    @Override
    public void onResponse(String response) {
        System.out.println("取消收藏"+response);
        GsonParse resultUtil;
        Gson gson = new Gson();
        resultUtil=gson.fromJson(response, GsonParse.class);

        if(resultUtil.status.equals("1")){
            // The query matches on social id, theme id and the current user, with the values
            // concatenated straight into the SQL.
            String sql = "Select * from tbl_mycollect where socialID ="+activity.collects.get(position).socialID+" and themeID = "+activity.collects.get(position).themeID+" and mID = " + UserSession.userId;
            List<MyCollect> list = activity.collectDao.query(sql);
            // If no local row matches, nothing is deleted and the list is not reloaded.
            if(list.size()!=0){
                //如果成功了，删除数据库
                MyCollect collect = new MyCollect();
                // The delete key is built from the current user and the found row's ids, and
                // parseInt throws if userId is not numeric.
                collect.mID=Integer.parseInt(UserSession.userId);
                collect.socialID=list.get(0).socialID;
                collect.themeID=list.get(0).themeID;
                activity.collectDao.delete(collect);

                activity.loadCollects();
            }
        }
    }
}
