/*
 * Acts on a button tapped in a row's swipe menu in MyCommuneActivity. Index 0 flips the row's
 * upStatus and index 1 flips its hide flag. Each change is written through topicDao using a new
 * MyTopic that carries socialID and the changed fields. Afterwards the activity's topics list is
 * refilled from tbl_owntopic for the session user. The query keeps only hide=0 rows, ordered by
 * upStatus then modifyTime, highest first.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.garvenor.community.TJMinePage.View.PullToRefreshSwipeMenuListView;
import com.garvenor.community.TJMinePage.View.swipemenulistview.SwipeMenu;
import com.garvenor.community.TJMinePage.View.swipemenulistview.SwipeMenuAdapter;
import com.garvenor.community.TJMinePage.adapter.TopicAdapter;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.MyTopic;

import java.util.List;

class SwipeMenuActionListener implements PullToRefreshSwipeMenuListView.OnMenuItemClickListener {
	final MyCommuneActivity activity;

	SwipeMenuActionListener(MyCommuneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onMenuItemClick(int position, SwipeMenu menu,
			int index) {
		switch (index) {
		case 0: {
			MyTopic mytopic = new MyTopic();

			// position indexes topics directly here, with no header offset.
			mytopic.socialID = this.activity.topics.get(position).socialID;

			System.out.println("ltopic.get(position).socialID = "
					+ this.activity.topics.get(position).socialID);

			// Any upStatus other than 0 becomes 0, so the value toggles between 0 and 1. Both
			// branches stamp modifyTime in Unix seconds and set uploadStatus to 1.
			if (this.activity.topics.get(position).upStatus == 0) {
				mytopic.upStatus = 1;
				mytopic.modifyTime = System.currentTimeMillis() / 1000;
				mytopic.uploadStatus = 1;
			} else {
				mytopic.upStatus = 0;
				mytopic.modifyTime = System.currentTimeMillis() / 1000;
				mytopic.uploadStatus = 1;
			}

			this.activity.topicDao.updateUpStatus(mytopic);
			// Clearing and refilling the same list object lets case 1 refresh with
			// notifyDataSetChanged on the adapter that already holds it.
			this.activity.topics.clear();

			// Integer.parseInt throws NumberFormatException for a null or non-numeric userId
			// before any query runs.
			String sql = "select * from tbl_owntopic WHERE  userID = "
					+ Integer.parseInt(UserSession.userId)
					+ " and  hide=0 order by upStatus DESC,modifyTime DESC ";
			List<MyTopic> topics = this.activity.topicDao.query(sql);
			this.activity.topics.addAll(topics);

			System.out.println("ltopic = " + this.activity.topics);

			// Case 0 builds a new TopicAdapter and swipe wrapper and resets the list view's
			// adapter. Case 1 only notifies the existing adapter.
			this.activity.adapter = new TopicAdapter(this.activity
					.getApplicationContext(), this.activity.topics);
			this.activity.swipeAdapter = new SwipeMenuAdapter(this.activity,
					this.activity.adapter);

			this.activity.listView.setAdapter(this.activity.swipeAdapter);

			break;
		}
		case 1: {
			MyTopic mytopic = new MyTopic();

			mytopic.socialID = this.activity.topics.get(position).socialID;

			// A row set to hide 1 drops out of the refreshed list, since the query keeps only
			// hide=0 rows.
			if (this.activity.topics.get(position).hide == 0) {
				mytopic.hide = 1;
			} else {
				mytopic.hide = 0;
			}

			this.activity.topicDao.updateHide(mytopic);
			this.activity.topics.clear();

			String sql = "select * from tbl_owntopic WHERE  userID = "
					+ Integer.parseInt(UserSession.userId)
					+ " and  hide=0 order by upStatus DESC,modifyTime DESC ";
			List<MyTopic> topics = this.activity.topicDao.query(sql);
			this.activity.topics.addAll(topics);

			System.out.println("ltopic = " + this.activity.topics);

			// Only the inner TopicAdapter is notified; the swipe wrapper currently on the list
			// view is kept.
			this.activity.adapter.notifyDataSetChanged();
		}
		}
	}
}
