/*
 * Opens the event page for a tapped banner and then logs the tap. The banner entry is read from
 * owner.bannerData's result list at the position given at construction, so that list must still
 * hold that index when the click arrives.
 */
package com.garvenor.community.main.Ui;

import android.content.Intent;
import android.view.View;

class
BannerItemClickListener implements View.OnClickListener {
    final FindFragment owner;
    final int position;
    BannerItemClickListener(FindFragment f,int p) {
        owner = f;
        position = p;
    }

    @Override
    public void onClick(View view) {
        // The type string is parsed as an int, so a non-numeric value throws NumberFormatException
        // before anything opens. Types other than 1 and 2 open nothing but still reach the scroll
        // record below.
        switch (Integer.parseInt(owner.bannerData.getResult().get(position).getType())) {
            case 1:
                Intent intent = new Intent(owner.getContext(), EventActivity.class);
                intent.putExtra("url",owner.bannerData.getResult().get(position).getUrl());
                intent.putExtra("tytl", owner.bannerData.getResult().get(position).getTytl());
                intent.putExtra("topicID", owner.bannerData.getResult().get(position).getTpid());
                intent.putExtra("themeID", owner.bannerData.getResult().get(position).getThid());
                owner.startActivity(intent);
                break;
            case 2:
                Intent intent2 = new Intent(owner.getContext(), EventActivity.class);
                intent2.putExtra("url", owner.bannerData.getResult().get(position).getUrl());
                intent2.putExtra("tytl", owner.bannerData.getResult().get(position).getTytl());
                intent2.putExtra("topicID", owner.bannerData.getResult().get(position).getTpid());
                intent2.putExtra("themeID", owner.bannerData.getResult().get(position).getThid());
                owner.startActivity(intent2);
                break;
        }
        // Runs for every numeric type, after any activity start, and sends the banner's pkid.
        owner.requestScrollRecord(owner.bannerData.getResult().get(position).getPkid());
    }
}
