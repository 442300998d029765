/*
 * Handles a refresh of the user's collects. When the status is "1" and the body differs from the
 * activity's tag, it converts each result into a MyCollect for the current user, replaces the
 * stored collects and reloads the list. Unlike the first-fetch handler, it neither resets nor
 * updates tag, so the check only skips a body equal to whatever tag already holds.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response.Listener;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.DetailInfo;
import com.garvenor.community.TJUtils.model.MyCollect;

import java.util.ArrayList;

class CollectRefreshListener implements Listener<String> {
    final MyCollectActivity activity;

    CollectRefreshListener(MyCollectActivity myCollectActivity){
        this.activity=myCollectActivity;
    }
    @Override
    public void onResponse(String response) {
        System.out.println(response);
        DetailInfo info = GsonUtil.parseDetailInfo(response);
        if (info.getStatus().equals("1")) {
            // String.equals returns false for a null tag, so after the first fetch clears tag, any
            // successful refresh is applied.
            if (!response.equals(activity.tag)) {
                ArrayList<MyCollect> list = new ArrayList<MyCollect>();
                for(int i = 0;i<info.getResult().size();i++){
                    // Each numeric string is parsed here, so one malformed value throws before
                    // replaceAll and leaves the stored collects as they were.
                    MyCollect collect = new MyCollect(Integer.valueOf(UserSession.userId),
                            Integer.valueOf(info.getResult().get(i).getGeid()),
                            info.getResult().get(i).getGenm(),
                            Integer.valueOf(info.getResult().get(i).getTpid()),
                            info.getResult().get(i).getTpnm(),
                            Integer.valueOf(info.getResult().get(i).getThid()),
                            info.getResult().get(i).getFile(),
                            info.getResult().get(i).getText(),
                            Long.valueOf(info.getResult().get(i).getTmcl()),
                            info.getURLHeader(),
                            info.getAvatURLHeader()
                            );
                    list.add(collect);
                }
                activity.collectDao.replaceAll(list);
                activity.loadCollects();
            }
        }
    }
}
