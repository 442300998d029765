/*
 * Click handler for the topic name in AnnounceAdapter rows: it opens TopicActivity with the
 * clicked item's topic id under the extra key "tpid", reading the item when clicked.
 */
package com.garvenor.community.TJMinePage.adapter;

import android.content.Intent;
import android.view.View;

import com.garvenor.community.TJBasePage.Ui.TopicActivity;

class TopicClickListener implements
		View.OnClickListener {
	final AnnounceAdapter adapter;
	final int position;

	TopicClickListener(AnnounceAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, TopicActivity.class);
		intent.putExtra("tpid", adapter.items.get(position).getTpid());
		adapter.activity.startActivity(intent);
	}
}
