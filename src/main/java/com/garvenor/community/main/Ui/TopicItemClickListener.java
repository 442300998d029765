/*
 * Turns a tapped list position into a topic id for TopicActivity.
 */
package com.garvenor.community.main.Ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvenor.community.TJBasePage.Ui.TopicActivity;

/**
 * Opens TopicActivity for the tapped topic of the sector's list.
 */
class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryActivity activity;

    TopicItemClickListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, TopicActivity.class);
        // position indexes detailInfo's result list directly, so the list shown must hold the same
        // entries in the same order, or the wrong topic opens.
        intent.putExtra("tpid", activity.detailInfo.getResult().get(position).getTpid());
        activity.startActivity(intent);
    }
}
