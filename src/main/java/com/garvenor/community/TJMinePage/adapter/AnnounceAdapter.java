/*
 * Binds DetailInfo.ResultInfo records to lv_announce rows for MyAnnounceActivity, reusing child
 * views through a ViewHolder kept in the view tag. Rows are grouped by calendar day. A date header
 * shows only when an item's day differs from the previous item's day, or, for the first row, from
 * today. Each bind attaches a TopicClickListener and a LayerClickListener holding the adapter and
 * position, so each click reads its item from the shared items list.
 */
package com.garvenor.community.TJMinePage.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvenor.community.R;
import com.garvenor.community.TJMinePage.Ui.MyAnnounceActivity;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.DetailInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrodor.xcommon.tjbitmap.Info;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AnnounceAdapter extends BaseAdapter {
	ImageLoader imageLoader = ImageLoader.getInstance();
	ImageDealUtil imageDealUtil = new ImageDealUtil();
	Info info;
	List<DetailInfo.ResultInfo> items;
	MyAnnounceActivity activity;
	/**
	 * Prepended to each item's file name to form its image URL, and also handed on by
	 * LayerClickListener.
	 */
	String imagePrefix;

	public AnnounceAdapter(MyAnnounceActivity activity, List<DetailInfo.ResultInfo> items, String imagePrefix) {
		this.activity = activity;
		this.items = items;
		this.imagePrefix = imagePrefix;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means there is no recycled row, so the layout is inflated and its
		// children are looked up once. Recycled rows reuse the cached references from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(activity, R.layout.lv_announce, null);
			holder.addIcon = (ImageView) convertView.findViewById(R.id.img_item_announce_add);
			holder.lockIcon = (ImageView) convertView.findViewById(R.id.img_item_announce_lock);

			holder.topicName = (TextView) convertView.findViewById(R.id.tv_item_announce_topicname);
			holder.addText = (TextView) convertView.findViewById(R.id.tv_item_announce_add);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_item_announce_time);
			holder.dayText = (TextView) convertView.findViewById(R.id.tv_item_announce_day);
			holder.copyText = (TextView) convertView.findViewById(R.id.tv_item_announce_copy);
			holder.dataLayout = (LinearLayout) convertView.findViewById(R.id.llayout_item_announce_data);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Any exception, such as a non-numeric timestamp, is printed, and the row is returned with
		// whatever fields were set before the failure.
		try {
			if (position != 0) {
				// getTmrs is in seconds, hence the multiplication by 1000 to get Date
				// milliseconds. Formatting uses the device's default time zone.
				String time = "" + items.get(position).getTmrs();
				String s = new SimpleDateFormat("yyyy.MM_dd").format(new Date(Long.parseLong(time) * 1000));
				String previousTime = "" + items.get(position - 1).getTmrs();
				String previousDate = new SimpleDateFormat("yyyy.MM_dd").format(new Date(Long.parseLong(previousTime) * 1000));
				// When the row is on the same day as the previous one, the header is hidden with
				// INVISIBLE, so its space stays and row heights stay even.
				if (s.equals(previousDate)) {
					holder.dataLayout.setVisibility(View.INVISIBLE);
				} else {
					holder.dataLayout.setVisibility(View.VISIBLE);
					// The yyyy.MM_dd text is split at the underscore: yyyy.MM goes to timeText and
					// dd goes to dayText.
					String month = s.substring(0, s.indexOf("_"));
					String day = s.substring(s.indexOf("_") + 1, s.length());
					holder.dayText.setText(day);
					holder.timeText.setText(month);
				}

			} else {
				String time = "" + items.get(position).getTmrs();
				String s = new SimpleDateFormat("yyyy.MM_dd").format(new Date(Long.parseLong(time) * 1000));
				// The first row has no predecessor, so it is compared with today. It gets a header
				// only when the newest item is not from today.
				String currentTime = "" + System.currentTimeMillis();
				String currentDate = new SimpleDateFormat("yyyy.MM_dd").format(new Date(Long.parseLong(currentTime)));

				if (s.equals(currentDate)) {
					holder.dataLayout.setVisibility(View.INVISIBLE);
				} else {
					holder.dataLayout.setVisibility(View.VISIBLE);
					String month = s.substring(0, s.indexOf("_"));
					String day = s.substring(s.indexOf("_") + 1, s.length());
					holder.dayText.setText(day);
					holder.timeText.setText(month);
				}
			}

			// A topic id of "0" hides the topic name; otherwise the Base64-decoded name is shown.
			if (items.get(position).getTpid().equals("0")) {
				holder.topicName.setVisibility(View.GONE);
			} else {
				holder.topicName.setVisibility(View.VISIBLE);
				holder.topicName.setText(imageDealUtil.decodeBase64(items.get(position).getTpnm()));
			}
			if (items.get(position).getIspv().equals("0")) {
				holder.lockIcon.setVisibility(View.GONE);
			} else {
				holder.lockIcon.setVisibility(View.VISIBLE);
			}
			// Listeners are replaced on every bind so a recycled row acts on its current position.
			holder.topicName.setOnClickListener(new TopicClickListener(this, position));
			holder.copyText.setOnClickListener(new LayerClickListener(this, position));
			holder.addText.setText(imageDealUtil.decodeBase64(items.get(position).getText()));
			holder.addIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageLoader.displayImage(imagePrefix + items.get(position).getFile(), holder.addIcon, UserSession.defaultOptions);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	class ViewHolder {
		public ImageView addIcon, lockIcon;
		public TextView topicName, addText, timeText, dayText, copyText;
		private LinearLayout dataLayout;
	}
}
