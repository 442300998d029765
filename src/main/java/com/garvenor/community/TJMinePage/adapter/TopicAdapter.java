/*
 * Lists MyTopic communities in lv_mycommune rows reused through a ViewHolder. Each row shows the
 * Base64-decoded name and an icon loaded from iconUrl as given, with no prefix added. Two flags
 * shape the row: upStatus 1 gives a highlighted background colour, and hide 1 collapses the row's
 * content layout.
 */
package com.garvenor.community.TJMinePage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvenor.community.R;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.MyTopic;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** 
 * 我的社群
 * */
public class TopicAdapter extends BaseAdapter {
	ImageLoader imageLoader = ImageLoader.getInstance();
	ImageDealUtil imageDealUtil = new ImageDealUtil();
	private Context context;
	private List<MyTopic> topics;

	public TopicAdapter(Context context, List<MyTopic> topics) {
		this.context = context;
		this.topics = topics;
	}

	@Override
	public int getCount() {
		return this.topics.size();
	}

	@Override
	public Object getItem(int position) {
		return this.topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.lv_mycommune, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.img_item_mycommune_icon);
			holder.topicText = (TextView) convertView.findViewById(R.id.tv_item_mycommune_topic);
			holder.background=(RelativeLayout) convertView.findViewById(R.id.rlayout_item_mycommune_background);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			
			holder.topicText.setText(imageDealUtil.decodeBase64(topics.get(position).socialName));
			// Both branches set a colour so a recycled row does not keep the previous topic's
			// background.
			if (topics.get(position).upStatus == 1) {
				holder.background.setBackgroundResource(R.color.mycommunebackground);
			} else {
				holder.background.setBackgroundResource(R.color.white);
			}
			// GONE hides only the inner layout. The position still counts in getCount, so the list
			// item remains with its content collapsed.
			if (topics.get(position).hide==1) {
				holder.background.setVisibility(View.GONE);
			} else {
				holder.background.setVisibility(View.VISIBLE);
			}
			imageLoader.displayImage(topics.get(position).iconUrl, holder.icon, UserSession.defaultOptions);
		} catch (Exception e) {
			// A failure is printed, and the row is returned as far as it was filled.
			e.printStackTrace();
		}
		return convertView;
	}

	class ViewHolder {
		public ImageView icon;
		public TextView topicText;
		public RelativeLayout background;
	}
}
