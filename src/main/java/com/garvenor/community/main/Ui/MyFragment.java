/*
 * Builds the tab's view in onCreateView, giving each row a MineRowClickListener bound to a fixed
 * screen class, and refreshes the name and avatar from UserSession in onResume. The views found in
 * onCreateView are kept in fields that onResume reads, so onResume relies on the fragment
 * lifecycle calling onCreateView first.
 */
package com.garvenor.community.main.Ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvenor.community.R;
import com.garvenor.community.TJMinePage.Ui.ChooseCommentActivity;
import com.garvenor.community.TJMinePage.Ui.ModifyMessageActivity;
import com.garvenor.community.TJMinePage.Ui.MyAnnounceActivity;
import com.garvenor.community.TJMinePage.Ui.MyCollectActivity;
import com.garvenor.community.TJMinePage.Ui.MyCommuneActivity;
import com.garvenor.community.TJMinePage.Ui.MyRecommendActivity;
import com.garvenor.community.TJMinePage.Ui.SettingActivity;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrodor.xcommon.utils.invoke.ActivityClassUtil;

/**
 * The "Mine" tab: the signed-in user's avatar and name, which open the profile, and one row for
 * each of the user's screens.
 */
public class MyFragment extends Fragment {

	/**
	 * Set in onCreateView and read on each onResume.
	 */
	ImageView avatarImage;
	TextView nameText;
	/**
	 * The shared Universal Image Loader instance; displayImage in onResume loads the avatar into
	 * avatarImage without blocking.
	 */
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Turns the stored user name into display text through decodeBase64 before it is shown.
	 */
	ImageDealUtil imageDealUtil = new ImageDealUtil();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_my, container, false);
		avatarImage = (ImageView) view.findViewById(R.id.img_my_avatar);
		nameText = (TextView) view.findViewById(R.id.tv_my_name);
		// The header row opens the profile editor; every other row below opens its own screen
		// through the same listener class.
		view.findViewById(R.id.rlayout_my_message).setOnClickListener(new MineRowClickListener(this, ModifyMessageActivity.class));
		view.findViewById(R.id.tv_my_announce).setOnClickListener(new MineRowClickListener(this, MyAnnounceActivity.class));
		view.findViewById(R.id.tv_my_collect).setOnClickListener(new MineRowClickListener(this, MyCollectActivity.class));
		view.findViewById(R.id.tv_my_commune).setOnClickListener(new MineRowClickListener(this, MyCommuneActivity.class));
		view.findViewById(R.id.tv_my_comment).setOnClickListener(new MineRowClickListener(this, ChooseCommentActivity.class));
		// The target class is asked of ActivityClassUtil when the view is built, not named by an
		// import like the other rows.
		view.findViewById(R.id.tv_my_material).setOnClickListener(new MineRowClickListener(this, ActivityClassUtil.getMyCollectionActivity()));
		view.findViewById(R.id.tv_my_recommend).setOnClickListener(new MineRowClickListener(this, MyRecommendActivity.class));
		view.findViewById(R.id.tv_my_setting).setOnClickListener(new MineRowClickListener(this, SettingActivity.class));
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Shown again on each return, as the profile screen may have changed them.
		nameText.setText(imageDealUtil.decodeBase64(UserSession.userName));
		// Uses the session's shared display options, so the avatar loads the same way as elsewhere
		// they are used.
		imageLoader.displayImage(UserSession.avatar, avatarImage, UserSession.displayOptions);
	}
}
