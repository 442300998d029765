/*
 * Click handler for the close icon that empties the search field by setting its text to an empty
 * string.
 */
package com.garvenor.community.main.Ui;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    final SearchTopicActivity activity;
    SearchClearClickListener(SearchTopicActivity a) {
        activity = a;
    }
    @Override
    public void onClick(View view) {
        activity.searchEdit.setText("");
    }
}
