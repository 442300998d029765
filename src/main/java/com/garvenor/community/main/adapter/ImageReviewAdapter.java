/*
 * Shows one image per IndexBanner.ResultInfo entry in a list, each loaded from baseUrl followed by
 * the entry's file with UserSession.imageOptions. Rows are recycled through an ImageReviewHolder
 * tag, so lv_imagereview is inflated only when no old view is offered.
 */
package com.garvenor.community.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garvenor.community.R;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.IndexBanner;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImageReviewAdapter extends BaseAdapter {
	
	private Context context;
	private List<IndexBanner.ResultInfo> items;
	private String baseUrl;
	ImageLoader imageLoader = ImageLoader.getInstance();
	
	public ImageReviewAdapter(Context context, List<IndexBanner.ResultInfo> items,String baseUrl){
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
		// Returns the position itself, so getItem hands back an Integer index rather than the
		// banner entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ImageReviewHolder holder = null;
		if(convertView == null){
			holder = new ImageReviewHolder();
			convertView = View.inflate(context, R.layout.lv_imagereview, null);
			holder.image = (ImageView) convertView.findViewById(R.id.img_lv_imagereview);
			convertView.setTag(holder);
		}else {
			holder = (ImageReviewHolder) convertView.getTag();
		}
		try {
			// If the lookup or the load call throws, the exception is printed and the recycled
			// view is returned with its previous image.
			imageLoader.displayImage(baseUrl+items.get(position).getFile(), holder.image, UserSession.imageOptions);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
	class ImageReviewHolder{
		private ImageView image;
	}

}
