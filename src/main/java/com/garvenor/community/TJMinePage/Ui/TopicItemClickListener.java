/*
 * Opens TopicActivity for the tapped row of MyCommuneActivity's topics, passing the row's socialID
 * as the string extra tpid.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvenor.community.TJBasePage.Ui.TopicActivity;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final MyCommuneActivity activity;

    TopicItemClickListener(MyCommuneActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent irandom = new Intent(this.activity, TopicActivity.class);
        // position is offset by one for the list header
        irandom.putExtra("tpid", new StringBuilder(String.valueOf(this.activity.topics.get(position - 1).socialID)).toString());
        this.activity.startActivity(irandom);
    }
}
