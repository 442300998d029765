/*
 * Lays out the images of a DetailInfo result in a grid whose cells are squares sized from the
 * screen width. Each cell holds two image slots, and getView shows one and hides the other
 * depending on whether the position is even or odd. It then loads the entry's file, prefixed with
 * detail.getURLHeader(), into the visible slot.
 */
package com.garvenor.community.main.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvenor.community.R;
import com.welrodor.xcommon.utils.ImageSaver;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.DetailInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

public class InterestGridAdapter extends BaseAdapter {
	private Context context;
	private DetailInfo detail;
	private int screenWidth;
	ImageLoader imageLoader = ImageLoader.getInstance();
	
	public InterestGridAdapter(Context context,DetailInfo detail){
		this.context = context;
		this.detail = detail;
		// The width is read once at construction, and every newly inflated cell is sized from it.
		screenWidth = ((WindowManager) this.context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
				.getWidth();
	}
	
	@Override
	public int getCount() {
		return detail.getResult().size();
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
		GridHolder holder = null;
		if(convertView == null){
			holder = new GridHolder();
			convertView = View.inflate(context, R.layout.gridview_interes, null);
			// The side length is half of the screen width minus 30 dp. With a width of 1080 px and
			// dpToPx returning 90, each side is (1080-90)/2 = 495 px. Both slots share this one
			// params object, which is set only when a cell is inflated.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((screenWidth-ImageSaver.dpToPx(context, 30.0F))/2, (screenWidth-ImageSaver.dpToPx(context, 30.0F))/2);
			holder.firstImage = (ImageView) convertView.findViewById(R.id.img_gridview_interes);
			holder.firstImage.setLayoutParams(lp);
			holder.firstImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			holder.secondImage = (ImageView) convertView.findViewById(R.id.img_gridview_interes2);
			holder.secondImage.setLayoutParams(lp);
			holder.secondImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			Log.e("position=", position+"");
			convertView.setTag(holder);
		}else {
			holder = (GridHolder) convertView.getTag();
		}

		try {
			// odd positions use the second image slot, even positions the first
			if(position%2 != 0){
				// Both visibilities are set on every call because a recycled cell may come from a
				// position of the other parity.
				holder.firstImage.setVisibility(View.GONE);
				holder.secondImage.setVisibility(View.VISIBLE);
				imageLoader.displayImage(detail.getURLHeader()+detail.getResult().get(position).getFile(), holder.secondImage, UserSession.imageOptions);
			}else{
				holder.firstImage.setVisibility(View.VISIBLE);
				holder.secondImage.setVisibility(View.GONE);
				imageLoader.displayImage(detail.getURLHeader()+detail.getResult().get(position).getFile(), holder.firstImage, UserSession.imageOptions);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}
	
	class GridHolder {
		public ImageView firstImage,secondImage;
	}

}
