/*
 * Holds an image's ARGB pixels in a row-major int array with its size. It is filled from a Bitmap
 * or left as an all-zero buffer of a given size, and getBitmap copies the array into a new
 * ARGB_8888 bitmap.
 */
package com.garvenor.imageprocessingkit.util;

import android.graphics.Bitmap;

public class ImagePackage {
	private int[] mData;
	private int mHeight;
	private int mWidth;

	public ImagePackage(Bitmap bitmap) {
		mWidth = bitmap.getWidth();
		mHeight = bitmap.getHeight();
		// The row stride equals the width, so pixel (x,y) is at index y*width + x.
		mData = new int[mHeight * mWidth];
		bitmap.getPixels(mData, 0, mWidth, 0, 0, mWidth, mHeight);
	}

	public ImagePackage(int oldWidth, int oldHeight) {
		mWidth = oldWidth;
		mHeight = oldHeight;
		mData = new int[mHeight * mWidth];
	}

	public Bitmap getBitmap() {
		Bitmap bitmap = Bitmap
				.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(mData, 0, mWidth, 0, 0, mWidth, mHeight);
		return bitmap;
	}
}
