package com.garvenor.imageprocessingkit.util;

import android.graphics.Bitmap;

/**
 * Mutable integer width and height. The native sampleImageSizeJNI builds it through the (int,int)
 * constructor.
 */
public class IntSize {

	public int width;
	public int height;

	public IntSize() {
		width = 0;
		height = 0;
	}

	public IntSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Takes the bitmap's current size; later changes to the bitmap do not show here.
	 */
	public IntSize(Bitmap bitmap) {
		this(bitmap.getWidth(), bitmap.getHeight());
	}

}
