/*
 * Builds the two swipe buttons for each row of MyCommuneActivity's list. Each button is 65 dp
 * wide, passed through the activity's dipToPx, and has size-15 title text in white (-1 is
 * 0xFFFFFFFF). One button is red with a title, the other grey with none.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.garvenor.community.TJMinePage.View.swipemenulistview.SwipeMenu;
import com.garvenor.community.TJMinePage.View.swipemenulistview.SwipeMenuCreator;
import com.garvenor.community.TJMinePage.View.swipemenulistview.SwipeMenuItem;

class DeleteMenuCreator implements SwipeMenuCreator {
	final MyCommuneActivity activity;

	DeleteMenuCreator(MyCommuneActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		SwipeMenuItem item1 = new SwipeMenuItem(this.activity
				.getApplicationContext());

		item1.setBackground(new ColorDrawable(Color.rgb(245, 52, 80)));
		item1.setWidth(this.activity.dipToPx(65));
		item1.setTitle("\u5220\u9664");
		item1.setTitleSize(15);
		item1.setTitleColor(-1);

		SwipeMenuItem item2 = new SwipeMenuItem(this.activity
				.getApplicationContext());

		item2.setBackground(new ColorDrawable(Color.rgb(153, 153, 153)));
		item2.setWidth(this.activity.dipToPx(65));
		item2.setTitleSize(15);
		item2.setTitleColor(-1);

		// item2 is added before item1, so the grey button comes before the red one.
		menu.addMenuItem(item2);
		menu.addMenuItem(item1);
	}
}
