/*
 * Handles the first fetch of the user's collects. It clears the activity's tag, and on status "1"
 * it converts every result into a MyCollect for the current user, replaces the stored collects
 * with them and reloads the list. Because tag is cleared first, a refresh reply that follows is
 * not matched against an older body.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response.Listener;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.DetailInfo;
import com.garvenor.community.TJUtils.model.MyCollect;

import java.util.ArrayList;

class CollectFetchListener implements Listener<String> {

    final MyCollectActivity activity;

    CollectFetchListener(MyCollectActivity myCollectActivity){
        this.activity=myCollectActivity;
    }
    @Override
    public void onResponse(String response) {
        activity.tag = null;
        System.out.println("收藏" + response);
        DetailInfo info = GsonUtil.parseDetailInfo(response);
        if (info.getStatus().equals("1")) {
            ArrayList<MyCollect> list = new ArrayList<MyCollect>();
            for(int i = 0;i<info.getResult().size();i++){
                // Numeric fields arrive as strings and are parsed with Integer.valueOf or
                // Long.valueOf, so one non-numeric value throws and stops the whole update. Every
                // collect also carries the response's two URL headers.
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
            // The new list is passed whole, even when the result held no items.
            activity.collectDao.replaceAll(list);
            activity.loadCollects();
        } else if (info.getStatus().equals("2")) {
        }
    }
}
