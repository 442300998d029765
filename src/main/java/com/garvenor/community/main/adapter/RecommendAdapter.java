/*
 * Renders recommended topics as one lv_recommend row per Interes.Result, each with a title and up
 * to three preview images from the result's image list. getView fills the row from that list and
 * attaches a TopicClickListener bound to the row's position. The listener reads the
 * package-visible context and items fields to open the topic. Rows are recycled through a
 * RecommendHolder tag, so slots are set or cleared on each call.
 */
package com.garvenor.community.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvenor.community.R;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.Interes;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RecommendAdapter extends BaseAdapter {

	ImageLoader imageLoader = ImageLoader.getInstance();
	ImageDealUtil dealUtil = new ImageDealUtil();
	/**
	 * Package-visible so TopicClickListener can start the activity and look up the topic id.
	 */
	Context context;
	List<Interes.Result> items;
	private String baseUrl;

	public RecommendAdapter(Context context, List<Interes.Result> items,String baseUrl){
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
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		RecommendHolder holder = null;
		if(convertView == null){
			holder = new RecommendHolder();
			convertView = View.inflate(context, R.layout.lv_recommend, null);
			holder.firstImage = (ImageView) convertView.findViewById(R.id.img_lv_recommend_first);
			holder.secondImage = (ImageView) convertView.findViewById(R.id.img_lv_recommend_second);
			holder.thirdImage = (ImageView) convertView.findViewById(R.id.img_lv_recommend_third);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_lv_recommend_tpname);
			holder.topicLayout = (LinearLayout) convertView.findViewById(R.id.llayout_lv_recommend_topic);
			holder.pictureLayout = (LinearLayout) convertView.findViewById(R.id.llayout_recommend_picture);
			convertView.setTag(holder);
		}else {
			holder = (RecommendHolder) convertView.getTag();
		}
		try {
			// The title comes from the first image's getTpnm. With no images it is set to empty
			// text, so a recycled row does not keep an old title.
			if(items.get(position).getImage().size() > 0){
				holder.titleText.setText(dealUtil.decodeBase64(items.get(position).getImage().get(0).getTpnm()));
			}else{
				holder.titleText.setText("");
			}
			// A new listener is attached on every bind, so a recycled row opens the topic of its
			// current position.
			holder.topicLayout.setOnClickListener(new TopicClickListener(this, position));
			if(items.get(position).getImage().size() == 0){
				// An empty image list hides the whole picture area; the slots inside it are left
				// as they were.
				holder.pictureLayout.setVisibility(View.GONE);
			}else{
				holder.pictureLayout.setVisibility(View.VISIBLE);
				if(items.get(position).getImage().get(0)!=null){
					imageLoader.displayImage(baseUrl+items.get(position).getImage().get(0).getFile(), holder.firstImage, UserSession.imageOptions);
				}
				if(items.get(position).getImage().size() > 1 && items.get(position).getImage().get(1)!=null){
					imageLoader.displayImage(baseUrl+items.get(position).getImage().get(1).getFile(), holder.secondImage, UserSession.imageOptions);
				}else if(items.get(position).getImage().size() <= 1){
					// With one image, the second slot's pending load is cancelled and its picture
					// removed, so a recycled row neither shows an old image nor receives a late
					// one. The third slot is handled the same way when there are two or fewer
					// images.
					imageLoader.cancelDisplayTask(holder.secondImage);
					holder.secondImage.setImageDrawable(null);
				}
				if(items.get(position).getImage().size() > 2 && items.get(position).getImage().get(2)!=null){
					imageLoader.displayImage(baseUrl+items.get(position).getImage().get(2).getFile(), holder.thirdImage, UserSession.imageOptions);
				}else if(items.get(position).getImage().size() <= 2){
					imageLoader.cancelDisplayTask(holder.thirdImage);
					holder.thirdImage.setImageDrawable(null);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	class RecommendHolder{
		public ImageView firstImage,secondImage,thirdImage;
		public LinearLayout topicLayout,pictureLayout;
		public TextView titleText,extraText;
	}
}
