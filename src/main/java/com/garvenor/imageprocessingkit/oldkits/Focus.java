/*
 * Wraps a native focus and brush editor. initParameter sends the image and foreground pixels with
 * a radius, records the image size, and leaves the working state on the native side, where later
 * brush, adjustment, save and undo calls change it. Most public methods forward to a static native
 * overload of the same name and rebuild any returned int buffer as a Bitmap at the recorded size.
 * The reset methods run steps in a fixed order: set contrast, luminance and blur, apply the brush
 * strokes, compute the changed mask, then read it back with getMask.
 */
package com.garvenor.imageprocessingkit.oldkits;

import android.graphics.Bitmap;

/**
 *
 * 智能变焦工具
 *
 */
public class Focus {
	/**
	 * Image size recorded by initParameter. resetFilm never updates it, so later results keep this
	 * size.
	 */
	private int mfilmWidth;
	private int mfilmHeight;
	
	/**
	 * 构造类
	 */
	public Bitmap initParameter(Bitmap image, Bitmap foreBitmap, int radius){
		
	    this.mfilmWidth = image.getWidth();
	    this.mfilmHeight = image.getHeight();

	    int[] imageBuff = OpencvUtil.BitmapToIntArray(image);
	    int[] foreBuff = OpencvUtil.BitmapToIntArray(foreBitmap);

		// Resolves to the native overload taking int sizes and int arrays, not a recursive call,
		// because Java picks the overload by parameter types.
		int[] resultBuff = initParameter( mfilmWidth, mfilmHeight, imageBuff, foreBuff, radius );
		
		// Rebuilt at the image size, so the native result needs width*height ints.
		return OpencvUtil.IntArrayToBitmap(mfilmWidth, mfilmHeight, resultBuff);	
	}
	/**
	 * 本地方法
	 */
	private static native int[] initParameter(int fimlWidth, int filmHeight, int[] imageBuff, int[] foreBuff, int radius );
	
	//设置变焦窗口时，需要重设对比度、亮度和Blur及他们的前景图
	/**
	 * 重新设置原始图片
	 */
	public void resetFilm(Bitmap image) {
		int[] imageBuff = OpencvUtil.BitmapToIntArray(image);
		// The new image's own size goes to native code, but mfilmWidth and mfilmHeight keep the
		// values from initParameter.
		resetFilm(image.getWidth(), image.getHeight(), imageBuff);
	}
	/**
	 * 本地方法
	 */
	private static native void resetFilm(int filmWidth, int filmHeight, int[] imageBuff );

    /**
	 *  重新设置调整参数矩阵
	 */
	public void resetAdjustMat(Bitmap rate){
		int[] rateBuff = OpencvUtil.BitmapToIntArray(rate);

		// Passes the recorded film size, not the rate bitmap's size, so the rate bitmap is
		// expected to match the film.
		resetAdjustMat( mfilmWidth, mfilmHeight, rateBuff);
	}
	/**
	 * 本地方法
	 */	
	private static native void resetAdjustMat(int fimlWidth, int filmHeight, int[] rateBuff);
	
	
	/*
	 * 用参数图像重设遮罩颜色通道
	 */
	public Bitmap resetMaskColorChannels(Bitmap coverImage) {
		int[] resultBuff = resetMaskColorChannels( coverImage.getWidth(), coverImage.getHeight(),
                OpencvUtil.BitmapToIntArray( coverImage ) );
		// The result takes the cover image's size, not the recorded film size.
		return OpencvUtil.IntArrayToBitmap(coverImage.getWidth(), coverImage.getHeight(), resultBuff );
	}
	/**
	 * 本地方法
	 */
	private static native int[] resetMaskColorChannels(int coverWidth, int coverHeight, int[] coverBuff );
	
	
	/**
	 * 按flowRate混合重设遮罩颜色通道
	 */
	public Bitmap resetMaskcolorChannelsUsingBlend(float flowRate){
		int[] resultBuff = resetMaskcolorChannelsUsingBlendNative( flowRate );
		// Rebuilt at the recorded film size.
		return OpencvUtil.IntArrayToBitmap( mfilmWidth, mfilmHeight, resultBuff );
	}
	/**
	 * 本地方法
	 */
	private static native int[] resetMaskcolorChannelsUsingBlendNative( float flowRate );
	
	
	/**
	 * 设置笔半径
	 */
	public void setRadius(int size){
		setRadiusNative(size);
	}
	/**
	 * 设置艺术笔类型，橡皮或笔
	 */
	public void setClearBrushFlag(boolean clear) {
		if(clear) {
			// The native overload takes 1 for eraser and 0 for brush.
			setClearBrushFlag( 1 );
		}
		else {
			setClearBrushFlag( 0 );
		}		
	}	
	/**
	 * 本地方法
	 */
	private static native void setRadiusNative( int size );
	private static native void setClearBrushFlag(int odevity);
	
	
	/**
	 * 在（x，y）位置添加一个笔点，返回添加笔点后影像
	 */
	public Bitmap brush(int startx,int starty){
		// Returns the updated image. brushBuff calls a separate native method and builds no
		// Bitmap, which suits callers that read the result later.
		int[] resultBuff = brushNative( startx,starty );
		return OpencvUtil.IntArrayToBitmap( mfilmWidth, mfilmHeight, resultBuff );
	}
	/**
	 * 本地方法
	 */
	private static native int[] brushNative(int startx,int starty);
	
	
	/**
	 * 在（x，y）位置添加一个笔点
	 */
	public void brushBuff(int startx, int starty){
		brushBuffNative( startx, starty );
	}
	/**
	 * 本地方法
	 */
	private static native void brushBuffNative(int startx, int starty);
	

	/**
	 * 存储当前操作
	 */
	public void saveCurrentOperation() {
		saveCurrentOperationNative();
	}
	/**
	 * 本地方法
	 */
	private static native void saveCurrentOperationNative();
	
	
	/**
	 * 返回上一次操作
	 */
	public Bitmap undo() {
		int[] buff = undoNative();
		// Only undo checks for a null buffer; a null buffer gives a null Bitmap.
		Bitmap result = buff == null?null:OpencvUtil.IntArrayToBitmap(mfilmWidth, mfilmHeight, buff);
		return result;
	}
	/**
	 * 本地方法
	 */
	private static native int[] undoNative();
	
	/**
	 * 得到初始影像
	 */
	public Bitmap getClearImage(){
		int[] buff = getClearImageNative();
		return OpencvUtil.IntArrayToBitmap( mfilmWidth, mfilmHeight, buff );
	}
	/**
	 * 本地方法
	 */
	private static native int[] getClearImageNative();
	

	/**
	 * 得到alpha图像
     */
	public Bitmap getMask(){
		int[] buff = getMaskNative();		
		return OpencvUtil.IntArrayToBitmap( mfilmWidth, mfilmHeight, buff );
	}
	/**
	 * 本地方法
	 */
	private static native int[] getMaskNative();

	/**
	 * 加速处理：将对比度，亮度和Blur的结果叠加在前景图上
     */

	public Bitmap resetContrastAndLuminance(float contrast,float brightness){
		// Blur is set to 0 so that only contrast and brightness shape this result.
		imageAdjustSetContrast(contrast);
		imageAdjustSetLuminance(brightness);
		imageAdjustSetBlur(0.0f);
		// Strokes are applied before the changed mask is computed and then read back.
		this.reverseContrastMask();
		return getContrastAndLuminanceChangeMask();
	}

	/**
	 * 加速处理：将Blur调整结果叠加在前景图上
     */

	public Bitmap resetBlur(float value){
		// Contrast and luminance are zeroed so that only the blur value shapes the result.
		imageAdjustSetContrast(0.0f);
		imageAdjustSetLuminance(0.0f);
		imageAdjustSetBlur(value);
		this.reverseFlurMask();
		return getBlurChangeMask();
	}

	/**
	 * 本地方法
	 */
	private static native void test();
	
	
	/**
	 * 复位马赛克效果
	 */
	
	public Bitmap resetMosaic(){
		resetMosaicNative();
		// Mosaic reset reapplies strokes through the blur-path method before reading the mask.
		this.reverseFlurMask();
		return getMask();
	}	
	/**
	 * 本地方法
	 */
	private static native void resetMosaicNative();

	
	/**
	 * 设置对比度大小
	 */
	public void imageAdjustSetContrast(float contrast){
		imageAdjustSetContrastNative(contrast);
	}
	/**
	 * 本地方法
	 */
	private static native void imageAdjustSetContrastNative(float contrast);
	
	
	/**
	 * 设置亮度大小
	 */
	public void imageAdjustSetLuminance(float luminance){
		imageAdjustSetLuminanceNative(luminance);		
	}
	/**
	 * 本地方法
	 */
	private static native void imageAdjustSetLuminanceNative( float luminance );

	
	/**
	 * 更新Blur效果
	 */
	public void imageAdjustSetBlur(float blurvalue){
		imageAdjustSetBlurNative(blurvalue);
	}
	/**
	 * 本地方法
	 */
	private static native void imageAdjustSetBlurNative( float blurvalue );
	

	/**
	 * 得到对比度和亮度变化后的图片
	 */
	public Bitmap getContrastAndLuminanceChangeMask(){
		// This native step must run before getMask, which only converts whatever buffer
		// getMaskNative returns.
		contrastAndLuminanceChangeMask();
		return getMask();
	}
	/**
	 * 本地方法
	 */
	private static native void contrastAndLuminanceChangeMask();
	
	
	/**
	 * 返回BLur效果影像
	 */
	public Bitmap getBlurChangeMask(){
		blurChangeMask();
		return getMask();
	}
	/**
	 * 本地方法
	 */
	private static native void blurChangeMask();
	
	
	/**
	 * 在Blur效果影像上增加笔触效果
	 */
	public void reverseFlurMask(){
		reverseFlurMaskNative();		
	}
	/**
	 * 本地方法
	 */
	private static native void reverseFlurMaskNative();

    
    /**
	 * 在亮度对比度效果影像上增加笔触效果
	 */
	public void reverseContrastMask(){
		reverseContrastMaskNative();
		
	}	
	/**
	 * 本地方法
	 */
	private static native void reverseContrastMaskNative();
	
	/**
	 * 释放内存
	 */
	public void releaseParameter(){
		releaseParameterNative();
	}
	/**
	 * 本地方法
	 */
	private static native void releaseParameterNative();
	
	
	/*****初始化C模块*****/
	static {
		// Loads the native library when the class is first initialised, so its native methods are
		// linked before any call. Loading the same library again from other classes has no further
		// effect.
		System.loadLibrary("ImageProcessingKits");
	}
	
}
