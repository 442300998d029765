/*
 * Opens EventActivity for a tapped review row with that item's url, tytl, topic id and theme id,
 * plus review set to 1. The tap position indexes activity.banner's result list directly, so it
 * must match the row order of the list's adapter.
 */
package com.garvenor.community.main.Ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ReviewItemClickListener implements AdapterView.OnItemClickListener {
    final ImageReviewAvtivity activity;

    ReviewItemClickListener(ImageReviewAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent toEvent = new Intent(activity, EventActivity.class);
        toEvent.putExtra("url", activity.banner.getResult().get(position).getUrl());
        toEvent.putExtra("tytl", activity.banner.getResult().get(position).getTytl());
        toEvent.putExtra("topicID", activity.banner.getResult().get(position).getTpid());
        toEvent.putExtra("themeID", activity.banner.getResult().get(position).getThid());
        toEvent.putExtra("review", 1);
        activity.startActivity(toEvent);
    }
}
