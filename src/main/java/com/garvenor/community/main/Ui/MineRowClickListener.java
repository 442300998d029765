package com.garvenor.community.main.Ui;

import android.content.Intent;
import android.view.View;

import com.garvenor.community.TJUtils.UserSession;

/**
 * Opens one of the user's screens from the "Mine" tab. The user's id goes along as "userId", which
 * the material groups read.
 */
class MineRowClickListener implements View.OnClickListener {
	final MyFragment fragment;
	final Class<?> screen;

	MineRowClickListener(MyFragment fragment, Class<?> screen) {
		this.fragment = fragment;
		this.screen = screen;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(fragment.getContext(), screen);
		intent.putExtra("userId", UserSession.userId);
		fragment.startActivity(intent);
	}
}
