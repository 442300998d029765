/*
 * Drives a native brush through a lazily created singleton: initBrush hands four images and a mode
 * to native code, painting applies the brush at image points, and the setters and getters read or
 * change its settings. All brush state lives in the native library, not in Java fields, because
 * every native method is static.
 */
package com.garvenor.imageprocessingkit.kits;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.garvenor.imageprocessingkit.util.ImagePackage;

/**
 * MagicBrush class
 * A native brush that paints a mask choosing between a foreground and a background image.
 */

public class MagicBrush {

    static {
        System.loadLibrary("ImageProcessingKits");
    }

    /**
     * Set on the first getInstance call and never cleared; only the object is cached here, not any
     * brush data.
     */
    private static MagicBrush sInstance;

    /**
     * Synchronized so that two threads making the first call together cannot create two instances;
     * the brush methods themselves are not synchronized.
     */
    public static synchronized MagicBrush getInstance(){
        if(null == sInstance){
            sInstance = new MagicBrush();
        }
        return sInstance;
    }

    private static native void initBrushJNI(ImagePackage fore, ImagePackage back, ImagePackage alpha, ImagePackage matte, int brushMode);
    private static native void paintingJNI(int x, int y);
    private static native void setRadiusJNI(int r);
    private static native void setClearFlagJNI(boolean clearFlag);
    private static native boolean getClearFlagJNI();
    private static native ImagePackage getMatteImageJNI();
    private static native void setMatteAlphaJNI(ImagePackage matteAlpha);
    private static native ImagePackage getMatteAlphaJNI();
    private static native float getBrushIntensityJNI();
    private static native void setBrushIntensityJNI(float brushIntensity);
    private static native void brushReleaseJNI();
    private static native void setMatteTypeJNI(boolean isMask);
    private static native boolean getMatteTypeJNI();

    private MagicBrush(){

    }

    public void initBrush(Bitmap foreImage, Bitmap alpha, Bitmap backImage, Bitmap matteImage, int brushMode){

        initBrushJNI(new ImagePackage(foreImage), new ImagePackage(alpha), new ImagePackage(backImage), new ImagePackage(matteImage), brushMode);
    }

    /**
     * The native call gets the point's y as its first argument and x as its second, each truncated
     * toward zero by the cast, so (12.7, 3.9) arrives as (3, 12).
     */
    public void painting(PointF imagePoint){
        paintingJNI((int)imagePoint.y,(int)imagePoint.x);
    }

    public void setRadius(int radius){
        setRadiusJNI(radius);
    }

    public void setClearFlag(boolean clearFlag){
        setClearFlagJNI(clearFlag);
    }

    public boolean getClearFlag(){
        return getClearFlagJNI();
    }

    public Bitmap getMatteImage(){
        return getMatteImageJNI().getBitmap();
    }

    public void setMatteAlpha(Bitmap matteAlpha){
        setMatteAlphaJNI(new ImagePackage(matteAlpha));
    }

    public Bitmap getMatteAlpha(){
        return getMatteAlphaJNI().getBitmap();
    }

    public float getBrushIntensity(){
        return getBrushIntensityJNI();
    }

    public void setBrushIntensity(float brushIntensity){
        setBrushIntensityJNI(brushIntensity);
    }

    public void brushRelease(){
        brushReleaseJNI();
    }

    public void setMatteType(boolean isMask){
        setMatteTypeJNI(isMask);
    }

    public boolean getMatteType(){
        return getMatteTypeJNI();
    }
}
