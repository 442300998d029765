/*
 * Click handler for type 3 rows in CommentAdapter: it passes the entry's file name to the
 * activity's showImage, reading the list when clicked.
 */
package com.garvenor.community.TJMinePage.adapter;

import android.view.View;

 class CommentImageClickListener implements
		View.OnClickListener {
	final CommentAdapter adapter;
	final int position;

	CommentImageClickListener(CommentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		System.out.println("点击了 = ");
		adapter.activity.showImage(adapter.comments.get(position).file);
	}
}
