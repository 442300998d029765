/*
 * Wraps a native brush that edits a matte. An init call sends the mask, the foreground and an
 * optional alpha image to native code and records the mask size. Painting, radius, eraser, save
 * and undo then act on state held on the native side. Every buffer that comes back is rebuilt into
 * a Bitmap at the recorded mask size, so an init call must come before undo or any getter. The
 * native methods are static and get no reference to this object, so only the two size fields
 * belong to the instance.
 */
package com.garvenor.imageprocessingkit.oldkits;

import android.graphics.Bitmap;

/**
 * 魔术笔工具。模拟的是PhotoShop中魔术工具笔
 */
public class AlphaMagicBrush {

	/**
	 * Width of the mask given to the last init call. It stays 0 until then and is used to rebuild
	 * every returned buffer.
	 */
	private int mImageWidth = 0;
	private int mImageHeight = 0;
    
	/**
	 * 初始化魔术笔，图像尺寸取自第一个参数
	 */
	public Bitmap initialParameters(Bitmap mask, Bitmap foreground,
			int radius) {
		// The size comes from the mask alone, and the foreground's buffer is passed unchanged. For
		// example, a 640x480 mask means the native side is told 640x480 and the mask buffer holds
		// 307200 ints.
		mImageWidth = mask.getWidth();
		mImageHeight = mask.getHeight();
		if(isMatteIllegal()) {
			return null;
		}
		int[] maskBuff = OpencvUtil.BitmapToIntArray(mask);
		int[] foreBuff = OpencvUtil.BitmapToIntArray(foreground);
		// Goes through the same helper as undo and the getters, so a null buffer from native code
		// makes this method return null.
		int[] resultBuff = initAlphaMagicBrushNativeOne(mImageWidth, mImageHeight, maskBuff,foreBuff, radius );
		Bitmap outMatte
	    	= getResultBitmapFromBuff( resultBuff );
	    // Asks the VM to collect the temporary int arrays; the VM may ignore the request.
	    System.gc();
	    return outMatte;
	}

	/**
	 * 初始化魔术笔（带alpha图像），图像尺寸取自第一个参数
	 */
	public Bitmap initialParameters(Bitmap mask, Bitmap foreground,
			Bitmap alpha, int radius) {
		mImageWidth = mask.getWidth();
		mImageHeight = mask.getHeight();
		if(isMatteIllegal()) {
			return null;
		}
		int[] maskBuff = OpencvUtil.BitmapToIntArray(mask);
		int[] foreBuff = OpencvUtil.BitmapToIntArray(foreground);
		int[] alphaBuff = OpencvUtil.BitmapToIntArray(alpha);
		// Same path as the three-argument init with an alpha buffer added. Each buffer is read at
		// its own bitmap's size, while native code is told only the mask size.
		int[] resultBuff = initAlphaMagicBrushNativeTwo(mImageWidth, mImageHeight, maskBuff, foreBuff, alphaBuff, radius );
		Bitmap outMatte
	    	= getResultBitmapFromBuff( resultBuff );
	    System.gc();
	    return outMatte;
	}

	/**
	 * 清空内存
	 */
	public void releaseParameters() {		
		releaseAlphaMagicBrushNative();
	}

	/*****以下为主要功能函数*****/
	/**
	 *给图片添加一次笔刷
	 * @param x 笔的十字线的横坐标,向右
	 * @param y 笔的十字线的纵坐标，向下
	 */
	public void painting(int x, int y) {
		paintingAlphaNative( x, y );
	}

	/**
	 * 设置笔的半径
	 * @param radius 笔半径
	 */
	public void setRadius(int radius) {
		setRadiusNative( radius );
	}

	/**
	 * 设置笔刷模式：橡皮檫还是笔刷
	 * @param clear true为橡皮檫
	 */
	public void setClearBrushFlag(boolean clear) {
		// The native side takes an int flag: 1 selects the eraser and 0 the brush.
		if(clear) {
			setClearBrushFlagNative(1);
		}
		else {
			setClearBrushFlagNative(0);
		}
	}
    
	/**
	 * 添加图片之后调用，用于状态存储
	 */
	public void saveCurrentOperation() {
		pushCurrentMatInBufferNative();
	}

	/**
	 * 用上次操作覆盖当前操作
	 */
	public Bitmap undo() {
		// A null buffer from native code gives a null Bitmap instead of an exception.
		int[] buff = undoNative();
		return getResultBitmapFromBuff( buff );
	}
	
	/**
	 * 得到当前图片d的bitmap对版本
	 */
	public Bitmap getMatteImage() {
		int[] buff = getMatteMatNative();		
		return getResultBitmapFromBuff( buff );
	}
	
	/**
	 * 得到当前图片的alpha透明度图片
	 */
	public Bitmap getMatteAlphaImage() {
		int[] buff = getMatteAlphaMatNative();
		return getResultBitmapFromBuff( buff );
	}
	
	public Bitmap getMatteChangingAlphaImage() {
		int[] buff = getChangingAlphaMatNative();	
		return getResultBitmapFromBuff( buff );
	}

	/****以下为本地函数****/
	private static native int[] initAlphaMagicBrushNativeOne(int width, int height, int[] maskBuff,
															 int[] foreBuff, int radius );	
	private static native int[] initAlphaMagicBrushNativeTwo(int width, int height, int[] maskBuff,
															 int[] foreBuff, int[] alphaBuff, int radius );
	private static native void releaseAlphaMagicBrushNative();
	private static native void paintingAlphaNative(int x, int y );
	private static native void setRadiusNative( int radius );
	private static native void setClearBrushFlagNative( int value );
	private static native void pushCurrentMatInBufferNative();
	private static native int[] undoNative();
	private static native int[] getMatteMatNative();	
	private static native int[] getMatteAlphaMatNative();
	private static native int[] getChangingAlphaMatNative();
	
	/****内部函数****/
	private boolean isMatteIllegal() {
		// True while no init call has recorded a nonzero size. Both init methods then return null
		// without calling native code.
		if( mImageWidth == 0 || mImageHeight == 0 ) {
			return true;
		}
		return false;
	}
	private Bitmap getResultBitmapFromBuff( int[] buff ) {
		Bitmap result = null;
		if( buff != null ) {
			// The buffer is read as row-major ARGB at the stored size, so it needs at least
			// width*height entries.
			result = OpencvUtil.IntArrayToBitmap(mImageWidth, mImageHeight, buff);
		}		
		return result;
	}
	
	/*****初始化C模块*****/
	static {
		System.loadLibrary("ImageProcessingKits");
	}
}
