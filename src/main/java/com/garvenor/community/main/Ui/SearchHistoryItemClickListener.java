/*
 * Opens RecommendActivity for a tapped history row, passing that entry's name as searchName, then
 * finishes the search screen.
 */
package com.garvenor.community.main.Ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final SearchTopicActivity activity;
    SearchHistoryItemClickListener(SearchTopicActivity a) {
        activity = a;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(activity, RecommendActivity.class);
        // position indexes historyItems, which holds the same list that was given to the history
        // adapter.
        i.putExtra("searchName", activity.historyItems.get(position).name);
        activity.startActivity(i);
        activity.finish();
    }
}
