/*
 * Shows MyCollect entries in lv_collect rows whose child views are cached in a ViewHolder kept in
 * the view tag. Topic and user names are Base64-decoded before display, while the message text is
 * shown as stored. Each row loads two images asynchronously: the collected picture and the
 * poster's avatar.
 */
package com.garvenor.community.TJMinePage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvenor.community.R;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.MyCollect;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** 
 * 我的收藏
 * */
public class CollectAdapter extends BaseAdapter{
	ImageLoader imageLoader = ImageLoader.getInstance();
	ImageDealUtil imageDealUtil = new ImageDealUtil();
	private Context context;
	private List<MyCollect> collects;

	public CollectAdapter(Context context, List<MyCollect> collects) {
		this.context = context;
		this.collects = collects;
	}

	@Override
	public int getCount() {
		return this.collects.size();
	}

	@Override
	public Object getItem(int position) {
		return this.collects.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The layout is inflated and its views are looked up only for new rows. Recycled rows get
		// their holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.lv_collect, null);
			holder.picture = (ImageView) convertView.findViewById(R.id.img_item_collect_picture);
			holder.icon = (ImageView) convertView.findViewById(R.id.img_item_collect_icon);
			holder.name = (TextView) convertView.findViewById(R.id.tv_item_collect_name);
			holder.topicName = (TextView) convertView.findViewById(R.id.tv_item_collect_topicname);
			holder.topicMessage = (TextView) convertView.findViewById(R.id.tv_item_collect_topicmessage);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			holder.topicName.setText(imageDealUtil.decodeBase64(collects.get(position).socialName));
			holder.topicMessage.setText(collects.get(position).text);
			holder.name.setText(imageDealUtil.decodeBase64(collects.get(position).userName));
			// The picture URL is the entry's url followed by its file name.
			imageLoader.displayImage(collects.get(position).url + collects.get(position).file, holder.picture, UserSession.defaultOptions);
			// The avatar URL joins the icon base, "av", the user id and ".jpg"; for a userID of 42
			// it ends in "av42.jpg".
			imageLoader.displayImage(collects.get(position).icon + "av" + collects.get(position).userID + ".jpg", holder.icon, UserSession.defaultOptions);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	class ViewHolder {
		public ImageView picture,icon;
		public TextView topicName, topicMessage,name;
	}
}
