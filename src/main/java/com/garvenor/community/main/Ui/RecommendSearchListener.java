/*
 * Handles the search reply on the recommend screen by parsing it into Interes. On success it fills
 * a header with the first result's images and lists the rest; otherwise it shows a search-count
 * message and lists the results after the first. In both branches the first result is left out of
 * the list adapter.
 */
package com.garvenor.community.main.Ui;

import android.view.View;

import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.Interes;
import com.garvenor.community.main.adapter.RecommendAdapter;

class RecommendSearchListener implements com.android.volley.Response.Listener<String> {
    final RecommendActivity activity;
    RecommendSearchListener(RecommendActivity a) {
        activity = a;
    }
    @Override
    public void onResponse(String string) {
        System.out.println("搜索星球=" + string);
        Interes interes = GsonUtil.parseInteres(string);
        System.out.println("interes = " + interes);
        // Status "1": hide the message bar, load three images of the first result into the header,
        // and make the header open that topic. Indexes 0 to 2 are read, so the first result needs
        // at least three images.
        if (interes.getStatus().equals("1")) {
            activity.messageLayout.setVisibility(View.GONE);
            activity.imageLoader.displayImage(interes.getURLHeader()
                            + interes.getResult().get(0).getImage().get(0).getFile(),
                    activity.firstImage, UserSession.displayOptions);
            activity.imageLoader.displayImage(interes.getURLHeader()
                            + interes.getResult().get(0).getImage().get(1).getFile(),
                    activity.secondImage, UserSession.displayOptions);
            activity.imageLoader.displayImage(interes.getURLHeader()
                            + interes.getResult().get(0).getImage().get(2).getFile(),
                    activity.thirdImage, UserSession.displayOptions);
            // subList(1, size) skips the first result because the header shows it; with 4 results,
            // the list gets items 1 to 3.
            activity.adapter = new RecommendAdapter(activity.getApplicationContext(), interes
                    .getResult().subList(1, interes.getResult().size()),
                    interes.getURLHeader());
            activity.listView.setAdapter(activity.adapter);
            activity.listHeaderLayout.setOnClickListener(new TopicClickListener(this,interes));
        } else {
            activity.messageLayout.setVisibility(View.VISIBLE);
            activity.searchNum.setText(interes.searchNumber + "人搜索");
            activity.adapter = new RecommendAdapter(activity.getApplicationContext(), interes
                    .getResult().subList(1, interes.getResult().size()),
                    interes.getURLHeader());
            System.out.println("getresult = " + interes
                    .getResult().subList(1, interes.getResult().size()));
            activity.listView.setAdapter(activity.adapter);
        }
    }
}
