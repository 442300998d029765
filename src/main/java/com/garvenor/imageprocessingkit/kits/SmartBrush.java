package com.garvenor.imageprocessingkit.kits;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.garvenor.imageprocessingkit.util.ImagePackage;

/**
 * SmartBrush class
 * A native matting brush: foreground and background marks are painted and the alpha image of the foreground is computed from them.
 */

public class SmartBrush {

    static {
        System.loadLibrary("ImageProcessingKits");
    }

    /**
     * There is one lazily created instance behind the class lock. All natives are static, so the
     * matting state lives natively and is shared by every caller.
     */
    private static SmartBrush sInstance;

    public static synchronized SmartBrush getInstance(){
        if(null == sInstance){
            sInstance = new SmartBrush();
        }
        return sInstance;
    }

    private static native void initBrush(ImagePackage fore, ImagePackage back, ImagePackage alpha, ImagePackage matte, int brushPattern);
    private static native void paintingJNI(int x, int y);
    private static native void radiusJNI(int r);
    private static native void brushFlagJNI(boolean isForeground);
    private static native void currentAlphaToLastJNI();
    private static native ImagePackage matteImageJNI();
    private static native ImagePackage currentAlphaImageJNI();
    private static native void setCurrentAlphaImage(ImagePackage alphaImage);
    private static native ImagePackage retainImageJNI();
    private static native ImagePackage coverImageJNI();
    private static native ImagePackage foreMarkImageJNI();
    private static native ImagePackage backMarkImageJNI();
    private static native void setBrushIntensityJNI(float i);
    private static native float getBrushIntensityJNI();
    private static native void releaseParametersJNI();

    private SmartBrush(){
    }

    /**
     * Initialization matting brush parameters
     * @param foreImage   foreground
     * @param backImage   background
     * @param alphaImage  alpha image
     * @param markImage   maskImage
     * @param brushMode   brush mode
     */
    public void initBrush(Bitmap foreImage, Bitmap backImage, Bitmap alphaImage, Bitmap markImage, int brushMode){
        // Writes to standard output, which Android routes to logcat. Reading foreImage here means
        // a null foreground throws NullPointerException before anything reaches native code.
        System.out.println(foreImage.toString() + " w " + foreImage.getWidth() + " H " + foreImage.getHeight());
        // The arguments are ImagePackage, so overload resolution picks the private native
        // initBrush and this method does not recurse. If a wrapped argument were changed back to
        // Bitmap, this call would invoke itself.
        initBrush(new ImagePackage(foreImage), new ImagePackage(backImage), new ImagePackage(alphaImage), new ImagePackage(markImage),  brushMode);
    }

    /**
     * Paint at a point of the image
     * @param imagePoint    point on the image
     */
    public void painting(PointF imagePoint){
        // The y coordinate is sent first and x second, both truncated toward zero by the int cast.
        // For example, (10.9, 3.2) sends 3 and then 10.
        paintingJNI((int)imagePoint.y, (int)imagePoint.x);
    }

    /**
     * Brush radius
     * @param radius    brush radius
     */
    public void radius(int radius){
        radiusJNI(radius);
    }

    /**
     *Setting mask image type
     * @param isForeground   whether the foreground or the background mark is painted
     */
    public void brushFlag(boolean isForeground){
        // true selects painting the foreground mark and false the background mark.
        brushFlagJNI(isForeground);
    }

    /**
     * Stores the current alpha image as the last state
     */
    public void currentAlphaToLast(){
        currentAlphaToLastJNI();
    }

    /**
    * Return current mattes image
    * return matte image
    */
    public Bitmap matteImage(){
        return matteImageJNI().getBitmap();
    }

    /**
     * Return alpha image
     * return alpha image
     */
    public Bitmap currentAlphaImage(){
        return currentAlphaImageJNI().getBitmap();
    }

    /**
     * The alpha image can be changed artificially
     * @param alphaImage alpha image
     *
     */
    public void setCurrentAlphaImage(Bitmap alphaImage){
        // Same overload pattern as initBrush: the ImagePackage argument routes this call to the
        // native setCurrentAlphaImage, not back to this method.
        setCurrentAlphaImage(new ImagePackage(alphaImage));
    }

    /**
     * return the currently retained image
     */
    public Bitmap retainImage(){
        return retainImageJNI().getBitmap();
    }

    /**
     * return to cover the image
     */
    public Bitmap coverImage(){
        return coverImageJNI().getBitmap();
    }

    /**
     * Foreground tag image
     */
    public Bitmap foreMarkImage(){
        return foreMarkImageJNI().getBitmap();
    }

    /**
     * The background mark image
     */
    public Bitmap backMarkImage(){
        return backMarkImageJNI().getBitmap();
    }

    /**
     * Setting brush strength
     * @param intensity [0.0,1.0]
     */
    public void setBrushIntensity(float intensity){
        // The value reaches native code as given, and nothing here clamps it to [0.0,1.0].
        setBrushIntensityJNI(intensity);
    }

    /**
     * Get brush strength
     *
     * @return [0.0,1.0]
     */
    public float getBrushIntensity(){
        return getBrushIntensityJNI();
    }

    /**
     * Release the algorithm parameters
     *
     */
    public void releaseParameters(){
        releaseParametersJNI();
    }
}
