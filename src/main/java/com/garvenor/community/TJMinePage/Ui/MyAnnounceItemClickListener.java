/*
 * Opens the right screen for a tapped entry in the user's posts list, choosing one of three routes
 * from the entry's ptid and thid.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvenor.community.TJBasePage.Ui.CommenActivity;

class MyAnnounceItemClickListener implements AdapterView.OnItemClickListener {
	final MyAnnounceActivity activity;

	MyAnnounceItemClickListener(MyAnnounceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// position indexes releasedNextList directly, so it must match the order the adapter
		// shows. ptid is tested first, so a non-"0" ptid wins whatever thid holds.
		if (!activity.releasedNextList.get(position).getPtid().equals("0"))
		{
			// A non-"0" ptid opens CommenActivity with the entry's post, topic and theme ids and
			// the topic name.
			Intent intent = new Intent(activity, CommenActivity.class);
			intent.putExtra("ptid",
					activity.releasedNextList
							.get(position).getPtid());
			intent.putExtra("topicID",
					activity.releasedNextList
							.get(position).getTpid());
			intent.putExtra("topicName",
					activity.releasedNextList
							.get(position).getTpnm());
			intent.putExtra("themeID",
					activity.releasedNextList
							.get(position).getThid());
			activity.startActivity(intent);
		} else if (activity.releasedNextList
				.get(position).getThid().equals("0"))
		{
			
			// Both ptid and thid are "0": OwnShowActivity is opened from the entry's own fields,
			// with no request made.
			Intent intent = new Intent(activity, OwnShowActivity.class);
			intent.putExtra("text",
					activity.releasedNextList.get( position).getText());
			intent.putExtra("file",
					activity.releasedNextList.get( position).getFile());
			intent.putExtra("stsh",
					activity.releasedNextList.get( position).getStsh());
			intent.putExtra("time",
					activity.releasedNextList.get( position).getTmrs());
			intent.putExtra("workID",
					activity.releasedNextList.get( position).getWkid());
			activity.startActivity(intent);

		}else{
			// ptid "0" with another thid, e.g. "7": the entry's tpid and thid go to the activity's
			// requestThemePostInfo, and nothing opens from here.
			activity.requestThemePostInfo(
					activity.releasedNextList.get(position).getTpid(),
					activity.releasedNextList.get(position).getThid());
		}
	}
}
