/*
 * Shows the entries of one AppRecommend response in lv_myrecommend rows reused through a
 * ViewHolder. Count and items come straight from recommend.getResult() on each call. Name and
 * introduction are Base64-decoded. Each logo URL is the response's logo base followed by the
 * entry's logo file.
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
import com.garvenor.community.TJUtils.model.AppRecommend;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * app推荐
 * */
public class RecommendAdapter extends BaseAdapter {
	ImageLoader imageLoader = ImageLoader.getInstance();
	ImageDealUtil imageDealUtil = new ImageDealUtil();
	private AppRecommend recommend;
	private Context context;

	public RecommendAdapter(Context context, AppRecommend recommend) {
		this.context = context;
		this.recommend = recommend;
	}

	@Override
	public int getCount() {
		return this.recommend.getResult().size();
	}

	@Override
	public Object getItem(int position) {
		return this.recommend.getResult().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.lv_myrecommend, null);
			holder.picture = (ImageView) convertView.findViewById(R.id.img_myrecommend_picture);
			holder.appName = (TextView) convertView.findViewById(R.id.tv_recommend_appname);
			holder.companyName = (TextView) convertView.findViewById(R.id.tv_recommend_companyname);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		try {
			holder.appName.setText(imageDealUtil.decodeBase64(recommend.getResult().get(position).getName()));
			holder.companyName.setText(imageDealUtil.decodeBase64(recommend.getResult().get(position).getIntr()));
			imageLoader.displayImage(recommend.getAppLogoHearder() + recommend.getResult().get(position).getLogo(), holder.picture, UserSession.avatarOptions);
		} catch (Exception e) {
			e.printStackTrace();
			holder.appName.setText("");
			holder.companyName.setText("");
			imageLoader.cancelDisplayTask(holder.picture);
			holder.picture.setImageDrawable(null);
		}
		return convertView;
	}

	class ViewHolder {
		public ImageView picture;
		public TextView appName, companyName;
	}
}
