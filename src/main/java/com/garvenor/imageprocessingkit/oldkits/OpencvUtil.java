/*
 * Static helpers that move images between Bitmap and int arrays and run native image operations.
 * Each public operation reads its bitmaps into packed ARGB int arrays with BitmapToIntArray and
 * passes them, with their sizes, to a static native method. It then rebuilds the returned array
 * with IntArrayToBitmap at the size of its first image. The other classes in this package use the
 * same two converters for their own native calls.
 */
package com.garvenor.imageprocessingkit.oldkits;

import android.graphics.Bitmap;

/**
 * Opencv实用函数库
 */
public class OpencvUtil {
    /**
	 * 将图片转换为黑白灰图像
     */
    public static Bitmap getGrayImageFromColorImage(Bitmap image){
        int[] npixels = BitmapToIntArray(image);
        // Resolves to the private native overload by parameter types; the result keeps the input
        // size.
        int[] outpixels = getGrayImageFromColorImage(image.getWidth(), image.getHeight(), npixels);
        return IntArrayToBitmap(image.getWidth(), image.getHeight(), outpixels);
    }
	/**
	 * 本地方法
	 */
	private static native int[] getGrayImageFromColorImage(int imageWidth, int imageHeight, int[] imageBuff );
	
	/**
	 * Bitmap 转换成 IntArray
	 */
	static public int[]BitmapToIntArray(Bitmap bimap ){
		int width = bimap.getWidth();
		int height = bimap.getHeight();	 
		// One int per pixel in row-major order. For example, a 4x3 bitmap gives 12 ints, and pixel
		// (2,1) lands at index 1*4+2 = 6.
		int[] buf = new int[width * height];
		// Offset 0 with a stride equal to the width packs the rows with no gaps.
		bimap.getPixels(buf, 0, width, 0, 0,  width, height );
		return buf;	
	}
	/**
	 * IntArray 转换成 Bitmap 
	 */
	static public Bitmap IntArrayToBitmap(int w,int h,int[] outBuff ){
		// Always a new ARGB_8888 bitmap of w by h. outBuff must hold at least w*h ints, or
		// setPixels throws.
		Bitmap result = Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_8888);
		result.setPixels( outBuff, 0, w, 0, 0,  w, h );
		return result;
	}
	
	/**
	 * 用来合成图像语义分割的alpha图像 
	 */
	static public Bitmap castingBackAlphaToForeAlpha(Bitmap foreGroundImg,
			 Bitmap backGroundImage, float rangeRate,float fscale, float fdegree, float dx) {
		
		int[] buffFore = BitmapToIntArray( foreGroundImg );
		int[] buffBack = BitmapToIntArray( backGroundImage );
		
		// The int casts truncate toward zero, so a degree of 12.7 becomes 12 and an offset of -3.9
		// becomes -3.
		int[] buffResult = castingBackAlphaToForeAlpha( buffFore, foreGroundImg.getWidth(),foreGroundImg.getHeight(),
                buffBack, backGroundImage.getWidth(), backGroundImage.getHeight(),
				rangeRate, fscale, (int)fdegree, (int)dx );

		// The result takes the foreground's size whatever the background's size is.
		Bitmap result
			= IntArrayToBitmap( foreGroundImg.getWidth(), foreGroundImg.getHeight(), buffResult );
		
		// Asks the VM to collect the temporary arrays; the VM may ignore the request.
		System.gc();
		
		return result;
	}
	/**
	 * 本地方法定义
	 */
	private static native int[] castingBackAlphaToForeAlpha(int[] foreGroundImgBuff, int foreGroundImgWidth, int foreGroundImgHeight,
			int[] backgroundImgBuff, int backGroundImgWidth, int backGroundImgHeight, float rangeRate,float fscale,int fdegree,int dx );
	
	/**
	 * 用来从原图像中提取alpha图像
	 */
	static public Bitmap getAlphaImageFromBitmap(Bitmap source){
		int[] sourceBuff = BitmapToIntArray( source );			
		// Takes the buffer first and the size after, unlike the gray conversion's native method,
		// which takes the size first.
		int[] resultBuff = getAlphaImageFromBitmapNative( sourceBuff, source.getWidth(), source.getHeight() );
		Bitmap result
			= IntArrayToBitmap( source.getWidth(), source.getHeight(), resultBuff );
		System.gc();
		return result;
	}
	/**
	 * 本地方法定义
	 */
	private static native int[] getAlphaImageFromBitmapNative(int[] source, int width, int height);
	
	/**
	 * 用来从原图像中提取alpha图像的反向图像
	 */
	static public Bitmap getReverseAlphaImageFromBitmap(Bitmap source){
		int[] sourceBuff = BitmapToIntArray( source );			
		int[] resultBuff = getReverseAlphaImageFromBitmapNative( sourceBuff, source.getWidth(), source.getHeight() );
		Bitmap result
			= IntArrayToBitmap( source.getWidth(), source.getHeight(), resultBuff );
		System.gc();
		return result;
	}
	/**
	 * 本地方法定义
	 */
	private static native int[] getReverseAlphaImageFromBitmapNative(int[] source, int width, int height);
	
	/**
	 * 将RGB图像与生成的Alpha图像合并为一幅图像
	 */
	static public Bitmap combineRGBImageAndAlphaImageToOneImage(Bitmap rgbImg, Bitmap mat){
		int[] rbgImgBuff = BitmapToIntArray( rgbImg );
		int[] alphaImgBuff = BitmapToIntArray( mat );
		// The two images' sizes are passed separately, and the result takes the RGB image's size.
		int[] tmpImg = combineRGBImageAndAlphaImageToOneImage( rbgImgBuff, rgbImg.getWidth(), rgbImg.getHeight(),
                alphaImgBuff, mat.getWidth(), mat.getHeight() );
		Bitmap result = IntArrayToBitmap(rgbImg.getWidth(), rgbImg.getHeight(), tmpImg);
		System.gc();
		return result;
	}
	/**
	 * 本地方法
	 */
	private static native int[] combineRGBImageAndAlphaImageToOneImage(int[] rgbImgBuff, int width, int height,
			int[] alphaImgBuff, int alphaWidth, int alphaHeight);
	
	/**
	 * 将生成的第二个图像合并到第一幅图像的透明通道中
	 */
	static public Bitmap combineAlphaMatToRGBMatAlpha(Bitmap rgbImg, Bitmap mat) {
		int[] rgbImgBuff = BitmapToIntArray( rgbImg );
		int[] alphaImgBuff = BitmapToIntArray( mat );
		
		// Same path as the combine method above: both buffers with their own sizes, and the result
		// is rebuilt at the RGB image's size.
		int[] tmpImg = combineAlphaMatToRGBMatAlpha( rgbImgBuff, rgbImg.getWidth(), rgbImg.getHeight(),
                alphaImgBuff, mat.getWidth(), mat.getHeight());

		Bitmap result = IntArrayToBitmap(rgbImg.getWidth(), rgbImg.getHeight(), tmpImg);
		
		System.gc();
				
		return result;
	}
	/**
	 * 本地方法
	 */
	private static native int[] combineAlphaMatToRGBMatAlpha(int[] rgbImgBuff, int width, int height,
			int[] alphaImgBuff, int alphaWidth, int alphaHeight);
	
	static {
		// Links the native methods when the class is first initialised, before any helper runs.
		System.loadLibrary("ImageProcessingKits");
	}
	

}
