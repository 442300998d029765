/*
 * Binds IndexBanner.ResultInfo entries to lv_play rows, each showing a center-cropped image from
 * baseUrl plus the entry's file and a caption from the entry's text. Views are found once per
 * inflated row and kept in a PlayHolder tag for reuse.
 */
package com.garvenor.community.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvenor.community.R;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.IndexBanner;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PlayAdapter extends BaseAdapter {

	private Context context;
	private List<IndexBanner.ResultInfo> items;
	private String baseUrl;
	ImageLoader imageLoader = ImageLoader.getInstance();
	ImageDealUtil dealUtil = new ImageDealUtil();
	
	public PlayAdapter(Context context, List<IndexBanner.ResultInfo> items,String baseUrl){
		this.context = context;
		this.items = items;
		this.baseUrl = baseUrl;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		PlayHolder holder = null;
		if(convertView == null){
			holder = new PlayHolder();
			convertView = View.inflate(context, R.layout.lv_play, null);
			holder.image = (ImageView) convertView.findViewById(R.id.img_item_play);
			// The scale type is set only on inflation; recycled rows keep it because the same
			// ImageView comes back.
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.text = (TextView) convertView.findViewById(R.id.tv_item_play);
			convertView.setTag(holder);
		}else {
			holder = (PlayHolder) convertView.getTag();
		}
		try {
			imageLoader.displayImage(baseUrl+items.get(position).getFile(), holder.image, UserSession.imageOptions);
			// The caption goes through decodeBase64 after the image load has been started, so a
			// failure here is printed while the image request is already under way.
			holder.text.setText(dealUtil.decodeBase64(items.get(position).getText()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	class PlayHolder{
		private ImageView image;
		private TextView text;
	}
}
