/*
 * Opens ThemeActivity for a tapped item in the selected list. It passes the whole selectResults
 * list, the tapped theme's id, the topic id and name, and the position, then starts the activity
 * for a result with request code 100.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class TopicItemClickListener2 implements AdapterView.OnItemClickListener {
    private final TopicActivity activity;

    TopicItemClickListener2(TopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {//设置item点击响应
        // 进入了下一个页面
        Intent intent = new Intent(activity, ThemeActivity.class);
        // The cast throws ClassCastException if the selectResults object is not Serializable;
        // position must match its order.
        intent.putExtra("list", (Serializable) activity.selectResults);
        intent.putExtra("themeID", activity.selectResults.get(position).getThid());
        intent.putExtra("topicID", activity.topicId);
        intent.putExtra("topicName", activity.topicName);
        intent.putExtra("position", position);
        intent.putExtra("isSelect", 1);//1表示精选
        intent.putExtra("isFromTopic", true);
        activity.startActivityForResult(intent, 100);
    }
}
