/*
 * Parses an announcement response and, when its status is "1", appends the results to the
 * activity's shared list and rebuilds the list adapter. The activity's title field holds the raw
 * text of the last handled response, so an identical reply is skipped instead of being appended
 * twice.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response.Listener;
import com.garvenor.community.TJMinePage.adapter.AnnounceAdapter;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.DetailInfo;

class AnnounceResponseListener implements Listener<String> {
    final MyAnnounceActivity activity;
    AnnounceResponseListener(MyAnnounceActivity myAnnounceActivity){
        this.activity=myAnnounceActivity;
    }
    @Override
    public void onResponse(String response) {
        System.out.println(response);
        DetailInfo info1 = GsonUtil.parseDetailInfo(response);
        // Any other status leaves the list and the adapter unchanged.
        if (info1.getStatus().equals("1")) {
            // ignore a response identical to the last one handled
            if(!response.equals(activity.title)){
                System.out.println(response);
                activity.title = response;
                activity.releasedNextList.addAll(info1.getResult());
                
                // Each new response creates a new adapter over the whole accumulated list, so
                // earlier results stay shown.
                activity.adapter = new AnnounceAdapter(activity, activity.releasedNextList,info1.getURLHeader());
                activity.listView.setAdapter(activity.adapter);
                activity.adapter.notifyDataSetChanged();
            }
        }

    }
}
