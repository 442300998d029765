/*
 * Binds a list of DetailInfo.ResultInfo entries to list rows, each showing an image loaded from
 * baseUrl plus the entry's file, a title and a post count. getView inflates lv_category only when
 * no recycled view is offered, keeps the three views in a CategoryHolder tag, and rebinds them on
 * every call.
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
import com.garvenor.community.TJUtils.model.DetailInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
	
	private Context context;
	private List<DetailInfo.ResultInfo> items;
	private String baseUrl;
	ImageLoader imageLoader = ImageLoader.getInstance();
	ImageDealUtil dealUtil = new ImageDealUtil();

	public CategoryAdapter(Context context, List<DetailInfo.ResultInfo> items,String baseUrl){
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
		// Returns the position as an Integer, not the ResultInfo, so callers of getItem get an
		// index back.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		CategoryHolder holder = null;
		if(convertView == null){
			holder = new CategoryHolder();
			convertView = View.inflate(context, R.layout.lv_category, null);
			holder.image = (ImageView) convertView.findViewById(R.id.img_item_category);
			holder.title = (TextView) convertView.findViewById(R.id.tv_item_category_topic);
			holder.count = (TextView) convertView.findViewById(R.id.tv_item_category_num);
			convertView.setTag(holder);
		}else {
			holder = (CategoryHolder) convertView.getTag();
		}
		try {
			// The URL is plain string concatenation, so baseUrl must end where the file path
			// begins; a null baseUrl puts the text "null" in front.
			imageLoader.displayImage(baseUrl+items.get(position).getFile(), holder.image, UserSession.categoryImageOptions);
			// The title goes through decodeBase64 and the count gets a fixed label in front; any
			// exception in this block is printed, and the row keeps whatever was bound before.
			holder.title.setText(dealUtil.decodeBase64(items.get(position).getTpnm()));
			holder.count.setText("帖子 "+items.get(position).getNmpt());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
	class CategoryHolder{
		private ImageView image;
		private TextView title;
		private TextView count;
	}

}
