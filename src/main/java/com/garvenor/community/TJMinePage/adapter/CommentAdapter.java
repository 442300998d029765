/*
 * Lists MyComment notifications for MyCommentActivity. Each entry's type selects the message text
 * and a small label icon, and its target is shown either as a picture or as text. Rows are
 * inflated from lv_mycomment and reused through a ViewHolder in the view tag. Only type 3 entries
 * with a file make the row clickable; the click hands the file to the activity through
 * CommentImageClickListener. Names, topic, text and target text are Base64-decoded, and the time
 * is formatted by DateUtil.
 */
package com.garvenor.community.TJMinePage.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvenor.community.R;
import com.garvenor.community.TJMinePage.Ui.MyCommentActivity;
import com.garvenor.community.TJUtils.CustomLayout;
import com.garvenor.community.TJUtils.DateUtil;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.MyComment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的评论
 * */
public class CommentAdapter extends BaseAdapter {
	DateUtil timeFormatter = new DateUtil();
	ImageDealUtil imageDealUtil = new ImageDealUtil();
	ImageLoader imageLoader = ImageLoader.getInstance();
	List<MyComment> comments;
	MyCommentActivity activity;

	public CommentAdapter(MyCommentActivity activity, List<MyComment> comments) {
		this.activity = activity;
		this.comments = comments;
	}

	@Override
	public int getCount() {
		return this.comments.size();
	}

	@Override
	public Object getItem(int position) {
		return this.comments.get(position);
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
			convertView = View.inflate(activity, R.layout.lv_mycomment, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.img_item_mycomment_icon);
			holder.picture = (ImageView) convertView.findViewById(R.id.img_item_mycomment_picture);

			holder.name = (TextView) convertView.findViewById(R.id.tv_item_mycomment_name);
			holder.topic = (TextView) convertView.findViewById(R.id.tv_item_mycomment_topic);
			holder.time = (TextView) convertView.findViewById(R.id.tv_item_mycomment_time);
			holder.text = (TextView) convertView.findViewById(R.id.tv_item_mycomment_text);
			holder.release = (TextView) convertView.findViewById(R.id.tv_item_mycomment_release);
			holder.pictureLabel = (TextView) convertView.findViewById(R.id.tv_item_mycomment_picture);
			holder.customLayout = (CustomLayout) convertView.findViewById(R.id.custom_item_mycomment);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			// A recycled row may still carry a type 3 listener, so the handler and clickability
			// are cleared before the type-specific code may set them again.
			holder.customLayout.setOnClickListener(null);
			holder.customLayout.setClickable(false);
			holder.name.setText(imageDealUtil.decodeBase64(comments.get(position).userName));
			holder.topic.setText(imageDealUtil.decodeBase64(comments.get(position).socialName));
			// time goes through its string form to an int. A value outside the int range makes
			// parseInt throw, and the rest of the row is then skipped.
			int timestamp = Integer.parseInt("" + comments.get(position).time);
			holder.time.setText(timeFormatter.formatTimestamp(timestamp));
			// This is the default text for every type. Types 1 and 3 replace it with a fixed
			// label. Types not matched below keep it, together with whatever label state the
			// recycled row already had.
			holder.text.setText(imageDealUtil.decodeBase64(comments.get(position).text));
			// 如果自己被赞
			if (comments.get(position).type == 1) {
				holder.text.setText("赞了你");
				holder.pictureLabel.setVisibility(View.VISIBLE);
				// setCompoundDrawables draws with the drawable's own bounds, so they are set to
				// its minimum size first; without them the icon would have zero size.
				Drawable mark = convertView.getResources().getDrawable(R.drawable.mycomment_like);
				mark.setBounds(0, 0, mark.getMinimumWidth(), mark.getMinimumHeight());
				// Only this branch clears the label text; the other branches leave it as the
				// layout or an earlier bind set it.
				holder.pictureLabel.setText("");
				holder.pictureLabel.setCompoundDrawables(mark, null, null, null);
			} else if (comments.get(position).type == 2) {// 如果被自己被评论
				holder.text.setText(imageDealUtil.decodeBase64(comments.get(position).text));
				// An empty file name means the comment has no image, so the picture label is
				// hidden.
				if (comments.get(position).file.equals("")) {
					holder.pictureLabel.setVisibility(View.GONE);
				} else {
					holder.pictureLabel.setVisibility(View.VISIBLE);
					Drawable mark = convertView.getResources().getDrawable(R.drawable.mycomment_picture);
					mark.setBounds(0, 0, mark.getMinimumWidth(), mark.getMinimumHeight());
					holder.pictureLabel.setCompoundDrawables(mark, null, null, null);
				}
			}else if (comments.get(position).type == 4) {
				holder.text.setText(imageDealUtil.decodeBase64(comments.get(position).text));
				holder.pictureLabel.setVisibility(View.GONE);
			}else if (comments.get(position).type == 3) {
				holder.text.setText("临摹了你");
				if (comments.get(position).file.equals("")) {
					holder.pictureLabel.setVisibility(View.GONE);
				} else {
					holder.pictureLabel.setVisibility(View.VISIBLE);
					Drawable mark = convertView.getResources().getDrawable(R.drawable.mycomment_topic);
					mark.setBounds(0, 0, mark.getMinimumWidth(), mark.getMinimumHeight());
					holder.pictureLabel.setCompoundDrawables(mark, null, null, null);
					// Tapping the row then shows this entry's file through the activity.
					holder.customLayout.setOnClickListener(new CommentImageClickListener(this, position));
				}
			}

			// An empty tgfl means the target has no image. Its decoded tgtx text is shown in
			// release instead, and the two views swap visibility.
			if (comments.get(position).tgfl.equals("")) {
				holder.picture.setVisibility(View.GONE);
				holder.release.setVisibility(View.VISIBLE);
				holder.release.setText(imageDealUtil.decodeBase64(comments.get(position).tgtx));
			} else {
				holder.picture.setVisibility(View.VISIBLE);
				holder.release.setVisibility(View.GONE);
				imageLoader.displayImage(comments.get(position).url + comments.get(position).tgfl, holder.picture, UserSession.avatarOptions);
			}
			imageLoader.displayImage(comments.get(position).icon + "av" + comments.get(position).userID + ".jpg", holder.icon, UserSession.avatarOptions);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	class ViewHolder {
		public ImageView icon, picture;
		public TextView name, topic, time, text, release, pictureLabel;
		public CustomLayout customLayout;
	}

}
