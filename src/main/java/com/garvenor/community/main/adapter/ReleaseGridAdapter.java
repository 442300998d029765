package com.garvenor.community.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvenor.community.R;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.IndexBanner;
import com.garvenor.community.main.View.MLImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Grid of release entries with one cell more than there are items. The last position shows a fixed "more"
 * icon and label instead of an entry.
 */
public class ReleaseGridAdapter extends BaseAdapter {

	private Context context;
	private List<IndexBanner.ResultInfo> items;
	private String baseUrl;
	ImageLoader imageLoader = ImageLoader.getInstance();
	
	public ReleaseGridAdapter(Context context,List<IndexBanner.ResultInfo> items,String baseUrl){
		this.context = context;
		this.items = items;
		this.baseUrl = baseUrl;
	}
	
	@Override
	public int getCount() {
		// one extra cell for the "more" entry
		return items.size()+1;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ReleaseHolder holder = null;
		if(convertView == null){
			holder = new ReleaseHolder();
			convertView = View.inflate(context, R.layout.gv_release, null);
			holder.image = (MLImageView) convertView.findViewById(R.id.img_gvrelease);
			holder.label = (TextView) convertView.findViewById(R.id.tv_gvrelease);
			convertView.setTag(holder);
		}else {
			holder = (ReleaseHolder) convertView.getTag();
		}
		try {
			// Only the last position takes the "more" branch. Every other position reads its image and
			// name from items.
			if(position < items.size()){
				imageLoader.displayImage(baseUrl+items.get(position).getFile(), holder.image, UserSession.imageOptions);
				holder.label.setText(items.get(position).getName());
			}else{
				imageLoader.cancelDisplayTask(holder.image);
				holder.image.setImageDrawable(null);
				holder.image.setBackgroundResource(R.drawable.release_more);
				holder.label.setText("更多");
			}

		} catch (Exception e) {
			// Binding failures are printed, and the view is returned with whatever it already
			// showed.
			e.printStackTrace();
		}
		return convertView;
	}

	class ReleaseHolder{
		public MLImageView image;
		public TextView label;
	}
}
