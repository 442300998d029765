/*
 * Opens ThemeActivity for the tapped row of TopicActivity's list. It passes the whole loaded list,
 * the chosen theme id and position, the topic id and name, and the fixed flags isSelect 2 and
 * isFromTopic true. It starts with request code 100, so TopicActivity's result handling gets the
 * return.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final TopicActivity activity;

    TopicItemClickListener(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ThemeActivity.class);
        // The list is cast to Serializable, so the list object held in allResults must implement
        // it at runtime.
        intent.putExtra("list", (Serializable) activity.allResults);
        System.out.println("(Serializable) listresult2 = " + (Serializable) activity.allResults);
        intent.putExtra("themeID", activity.allResults.get(position).getThid());
        intent.putExtra("topicID", activity.topicId);
        intent.putExtra("topicName", activity.topicName);
        intent.putExtra("position", position);
        intent.putExtra("isSelect", 2);
        intent.putExtra("isFromTopic", true);
        activity.startActivityForResult(intent, 100);
    }
}
