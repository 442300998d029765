/*
 * Grid adapter whose cells show locally saved images. getView builds a new SquareLayout cell on
 * every call and ignores convertView. Each cell holds the image loaded from the file that
 * ImageSaver names for getImagePath(i), with a hidden overlay icon on top. getItem returns the
 * same path that getImagePath gives.
 */
package com.garvenor.community.TJMinePage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvenor.community.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.welrodor.xcommon.utils.ImageLoadOptions;
import com.welrodor.xcommon.utils.ImageSaver;
import com.welrodor.xcommon.view.SquareLayout;

public class MediaGridAdapter extends BaseAdapter {

	String tag = "MyMTGridViewAdapter";
	Context context;

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int i) {
		return getImagePath(i);

	}

	public String getImagePath(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		SquareLayout relativeLayout = new SquareLayout(context);
		ImageView grid_item_image = new ImageView(context);
		relativeLayout.addView(grid_item_image);
		RelativeLayout.LayoutParams grid_item_image_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		grid_item_image.setLayoutParams(grid_item_image_lp);
		grid_item_image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ImageLoader.getInstance().displayImage("file://" + ImageSaver.getSaveDir(context) + ImageSaver.getSaveName(getImagePath(i)), new ImageViewAware(grid_item_image), ImageLoadOptions.getDisplayOptions(), ImageLoadOptions.getTargetSize(), null, null);


		// This view is added after the image, so it stacks above it. It starts INVISIBLE, so only
		// the image shows until its visibility is changed.
		ImageView grid_item_image_width_height = new ImageView(context);
		ViewGroup.LayoutParams viewGroupLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		grid_item_image_width_height.setLayoutParams(viewGroupLayoutParams);
		relativeLayout.addView(grid_item_image_width_height);
		grid_item_image_width_height.setImageResource(R.drawable.album_choice_icon);
		grid_item_image_width_height.setVisibility(View.INVISIBLE);

		// The overlay's id equals the position, so a caller can find a cell's overlay with
		// findViewById(i).
		grid_item_image_width_height.setId(i);
		return relativeLayout;
	}
}
