/*
 * Opens TopicActivity for the topic at a fixed position in a RecommendAdapter, passing that
 * result's getTpid as the "tpid" extra.
 */
package com.garvenor.community.main.adapter;

import android.content.Intent;
import android.view.View;

import com.garvenor.community.TJBasePage.Ui.TopicActivity;

class TopicClickListener implements View.OnClickListener {
	final RecommendAdapter adapter;
	final int position;

	TopicClickListener(RecommendAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(adapter.context, TopicActivity.class);
		// Starting an activity from a context that is not an Activity requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("tpid", adapter.items.get(position).getTpid());
		adapter.context.startActivity(intent);
	}
}
