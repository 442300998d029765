package com.garvenor.community.main.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The community's image cell (recommendations, hot topics, release grid): an ImageView that the
 * image loader fills and that takes clicks.
 */
public class MLImageView extends ImageView {

	public MLImageView(Context context) {
		super(context);
	}

	public MLImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MLImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
