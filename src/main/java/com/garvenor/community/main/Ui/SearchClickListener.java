/*
 * Records the search tap through owner.requestSearchRecord, then starts SearchTopicActivity from
 * the fragment's context with no extras.
 */
package com.garvenor.community.main.Ui;

import android.content.Intent;
import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final FindFragment owner;

    SearchClickListener(FindFragment f) {
        owner = f;
    }

    @Override
    public void onClick(View view) {
        owner.requestSearchRecord();
        Intent intent = new Intent(owner.getContext(), SearchTopicActivity.class);
        owner.startActivity(intent);
    }
}
