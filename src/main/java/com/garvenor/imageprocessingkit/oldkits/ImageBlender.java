/*
 * Drives a native blender for two images. initBase and initBlend send the base and blend images,
 * wrapped in ImagePackage, together with a base-blend alpha. Scale, rotate and translate place the
 * blend image, and the mode methods choose how pixels combine. The getters read back the show,
 * result, RGB, alpha and blend-alpha images, each unwrapped with getBitmap. getHQBlend takes both
 * images and a mode number in a single call. Because the native methods are static, the recorded
 * sizes are the only per-instance data.
 */
package com.garvenor.imageprocessingkit.oldkits;

import android.graphics.Bitmap;

import com.garvenor.imageprocessingkit.util.ImagePackage;

/**
 * 快速混合工具
 */
public class ImageBlender {
    /**
	 * 用在正常混合模式下构造图片混合器
     */
	public void initBase( Bitmap base ) {
		// Records the base size for getBaseSizeBitmapFromBuff before the image is handed to native
		// code.
		mBaseWidth = base.getWidth();
		mBaseHeight = base.getHeight();
		initBaseNative( new ImagePackage(base) );		
	}
	
	/**
	 * 用在正常混合模式下构建混合图像
	 */
	public void initBlend( Bitmap blend, float baseBlendAlpha ) {
		// Records the blend size; baseBlendAlpha goes to native code along with the image.
		mBlendWidth = blend.getWidth();
		mBlendHeight = blend.getHeight();
		initBlendNative( new ImagePackage(blend), baseBlendAlpha );		
	}
	
	/**
	 * 释放内存
	 */
	public void releaseParameter() {
		releaseParameterNative();
	}
	

	
	/*****正常模式图片混合基本功能******/
	/**
	 * 设置Scale大小
	 */
	public void blenderScale(float scale) {
		blenderScaleNative(scale);
	}	
	
	/**
	 * 设置旋转大小
	 */
	public void blenderRotate(float angle) {
		blenderRotateNative(angle);
	}
	
	/**
	 * 设置位移大小
	 */
	public void blenderTranslate(int x,int y) {
		blenderTranslateNative(x, y);
	}
	
	/**
	 * 设置基本混合图与混合图的混合程度
	 */
	public void changingBlendAlpha(Bitmap ba ) {
		// The alpha bitmap is wrapped and passed on; how it is applied is decided natively.
		changingBlendAlphaNative(new ImagePackage(ba));
	}
	
	/**
	 * 复制基本混合图与混合图的混合程度
	 */
	public void copyBlendAlpha(Bitmap ba ) {
		// Resolves to the private native overload taking ImagePackage, not to this method, because
		// the argument's type is ImagePackage.
		copyBlendAlpha( new ImagePackage(ba) );
	}
	
	/*****正常模式图片混合获取信息功能******/
	/**
	 * 返回Scale的大小
	 */
	public float getBlenderScale() {
		return getBlenderScaleNative();
	}
	
	/**
	 * 返回图片沿X轴方向的位移
	 */
	public int getBlenderTranslateX() {
		return getBlenderTranslateXNative();
	}
	
	/**
	 * 返回图片沿Y轴方向的位移
	 */
	public int getBlenderTranslateY() {
		return getBlenderTranslateYNative();
	}
	
	/**
	 * 返回混合图片与基本图片的混合程度
	 */
	public Bitmap getBlendAlphaImage() {
		// getBitmap is called directly on what native code returns, so each of these getters needs
		// a package back, never null.
		return getBlendAlphaImageNative().getBitmap();
	}
	
	/**
	 * 返回展示图片
	 */
	public Bitmap getShowImage() {
		return getShowImageNative().getBitmap();
	}
	
	/**
	 * 返回混合图与基本图的混合结果
	 */
	public Bitmap getBlendResultImage(){
		return getBlendResultImageNative().getBitmap();
	}
	
	/**
	 * 返回混合结果的RGB值 
	 */
	public Bitmap getBlendResultRGBImage() {
		return getBlendResultRGBImageNative().getBitmap();
	}
	
	/**
	 * 返回混合结果的Alpha值
	 */
	public Bitmap getBlendResultAplhaImage() {
		return getBlendResultAplhaImageNative().getBitmap();
	}
	
	/*****基本混合模式******/
	/**
	 * 正常模式
	 */
	public void normal() {
		// The mode methods take no arguments and return nothing, so callers read the blended
		// images through the getters afterwards.
		normalNative();		
	}
	
	/**
	 * 变暗模式
	 */
	public void darken() {
		darkenNative();
	}
	
	/**
	 * 变亮模式
	 */
	public void lighten() {
		lightenNative();		
	}
	
	/**
	 * 正片叠底模式
	 */
	public void mltiply() {
		mltiplyNative();
	}
	
	/**
	 * 颜色加深模式
	 */
	public void colorBurn() {
		colorBurnNative();
	}
	
	/**
	 * 线性加深模式
	 */
	public void linerBurn() {
		linerBurnNative();
	}
	
	/**
	 * 屏幕模式
	 */
	public void screen() {
		screenNative();
	}
	
	/**
	 * 颜色减淡模式
	 */
	public void colorDodge() {
		colorDodgeNative();
	}
	
	/**
	 * 线性减淡模式
	 */
	public void linearDodge() {
		linearDodgeNative();
	}
	
	/**
	 * 叠加模式
	 */
	public void overlay() {
		overlayNative();
	}
	
	/**
	 * 柔光模式
	 */
	public void softLight() {
		softLightNative();
	}
	
	/**
	 * 强光模式
	 */
	public void hardLight() {
		hardLightNative();
	}
	
	/**
	 * 生动光线模式
	 */
	public void vivdLight() {
		vivdLightNative();
	}
	
	/**
	 * 线性光结构
	 */
	public void linearLight() {
		linearLightNative();
	}
	
	/**
	 * 点光结构
	 */
	public void pinLight() {
		pinLightNative();
	}
	
	/**
	 * 差值结构
	 */
	public void difference() {
		differenceNative();
	}
	
	/**
	 * 排除结构
	 */
	public void exclusion() {
		exclusionNative();
	}
	
	/**
	 * 返回高精度的混合结果
	 */
	public Bitmap getHQBlend(Bitmap base,Bitmap blend ,int type ) {
		// Both bitmaps are passed as arguments and wrapped on each call; type selects the mode
		// numerically on the native side.
		return getHQBlend( new ImagePackage(base), new ImagePackage(blend), type ).getBitmap();
	}
	
	
	/*****本地方法声明******/
	private static native void blenderScaleNative(float scale);
	private static native float getBlenderScaleNative();
	private static native void blenderRotateNative(float angle);
	private static native void blenderTranslateNative(int x,int y) ;
	private static native int  getBlenderTranslateXNative();
	private static native int  getBlenderTranslateYNative();
	private static native ImagePackage getBlendResultImageNative();
	private static native ImagePackage getBlendResultRGBImageNative();
	private static native ImagePackage getBlendResultAplhaImageNative();
	private static native ImagePackage getShowImageNative();
	private static native ImagePackage getBlendAlphaImageNative();
	private static native void changingBlendAlphaNative(ImagePackage ba);
	/**
	 * Shares its name with the public copyBlendAlpha; Java chooses this one for an ImagePackage
	 * argument.
	 */
	private static native void copyBlendAlpha(ImagePackage ba ) ;
	private static native void initBaseNative( ImagePackage base );
	private static native void initBlendNative( ImagePackage blend, float baseBlendAlpha);	
	/**
	 * 释放内存
	 */
	private static native void releaseParameterNative();
	/**
	 * 高精度混合
	 */
	private static native ImagePackage getHQBlend(ImagePackage baseImg,ImagePackage Blendimg,int type) ;
	/*****混合模式声明*****/
	private static native void normalNative();
	private static native void darkenNative();
	private static native void lightenNative();
	private static native void mltiplyNative();
	private static native void colorBurnNative();
	private static native void linerBurnNative();
	private static native void screenNative();
	private static native void colorDodgeNative();
	private static native void linearDodgeNative();
	private static native void overlayNative();
	private static native void softLightNative();
	private static native void hardLightNative();
	private static native void vivdLightNative();
	private static native void linearLightNative();
	private static native void pinLightNative();
	private static native void differenceNative();
	private static native void exclusionNative();
	
	/*****内部函数****/
	private Bitmap getBaseSizeBitmapFromBuff( int[] buff ) {
		// A null buffer gives null; otherwise the buffer is rebuilt at the size recorded by
		// initBase.
		Bitmap result = null;
		if( buff != null ) {
			result = OpencvUtil.IntArrayToBitmap(mBaseWidth, mBaseHeight, buff);
		}
		return result;
	}
	private Bitmap getBlendSizeBitmapFromBuff( int[] buff ) {
		// Same as the base helper, but uses the size recorded by initBlend.
		Bitmap result = null;
		if( buff != null ) {
			result = OpencvUtil.IntArrayToBitmap(mBlendWidth, mBlendHeight, buff);
		}
		return result;
	}
	/*****本地变量****/
	private int mBaseWidth;
	/**
	 * Set by initBase and initBlend and read only by the two size helpers above; they stay 0 until
	 * the matching init call.
	 */
	private int mBaseHeight;
	private int mBlendWidth;
	private int mBlendHeight;
	
	
	/*****初始化C模块*****/
	static {
		// Runs once at class initialisation so that the native methods are linked before first
		// use.
		System.loadLibrary("ImageProcessingKits");
	}
}
