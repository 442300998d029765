/*
 * Exposes native image operations as static methods that take and return Android Bitmaps. Each
 * wrapper puts every input Bitmap in a new ImagePackage, calls the matching private native method,
 * and unwraps the returned ImagePackage with getBitmap(). The calls that report a size, a type
 * code or a yes/no answer return the native value directly. No state is kept in Java, and the
 * static initializer must load the native library before any call can bind.
 */
package com.garvenor.imageprocessingkit.kits;

import android.graphics.Bitmap;

import com.garvenor.imageprocessingkit.util.ImagePackage;
import com.garvenor.imageprocessingkit.util.IntSize;

public class ImageBasicOperation {

    /**
     * If the native call returns null, the chained getBitmap() throws NullPointerException here
     * instead of returning null; this holds for every wrapper that chains getBitmap().
     */
    public static Bitmap getRgbaImageWithSource(Bitmap srcImage) {
        return getRgbaImageWithSourceJNI(new ImagePackage(srcImage)).getBitmap();
    }

    public static Bitmap getMaskImageWithSource(Bitmap srcImage) {
        return getMaskImageWithSourceJNI(new ImagePackage(srcImage)).getBitmap();
    }

    /**
     * index is forwarded with no range check, so the native code alone decides which values are
     * valid; the same holds for every index, channel and threshold parameter in this class.
     */
    public static Bitmap readMaskchannelWithIndex(Bitmap srcImage, int index) {
        return readMaskkchannelWithIndexJNI(new ImagePackage(srcImage), index).getBitmap();
    }

    /**
     * Each Bitmap gets its own ImagePackage, passed positionally as source then mask, so swapping
     * the Bitmap arguments swaps their roles on the native side.
     */
    public static Bitmap writeMaskchannelWithIndex(Bitmap srcImage, Bitmap maskImage, int index) {
        return writeMaskchannelWithIndexJNI(new ImagePackage(srcImage), new ImagePackage(maskImage), index).getBitmap();
    }

    public static Bitmap combineRgbAndAlpha(Bitmap rgbImage, Bitmap alphaImage) {
        return combineRgbAndAlphaJNI(new ImagePackage(rgbImage), new ImagePackage(alphaImage)).getBitmap();
    }

    public static Bitmap combineRgbAndMask(Bitmap rgbImage, Bitmap maskImage) {
        return combineRgbAndMaskJNI(new ImagePackage(rgbImage), new ImagePackage(maskImage)).getBitmap();
    }

    public static Bitmap combineTwoAlphas(Bitmap firstAlphaImage, Bitmap secondAlphaimage) {
        return combineTwoAlphasJNI(new ImagePackage(firstAlphaImage), new ImagePackage(secondAlphaimage)).getBitmap();
    }

    public static Bitmap addFirstAlphaBlackToSecond(Bitmap firstAlphaImage, Bitmap secondAlphaImage) {
        return addFirstAlphaBlackToSecondJNI(new ImagePackage(firstAlphaImage), new ImagePackage(secondAlphaImage))
                .getBitmap();
    }

    /**
     * Passes the three ints straight through and returns the native IntSize without creating any
     * ImagePackage, so no Bitmap is read or allocated here.
     */
    public static IntSize sampleImage(int width, int height, int sampleSize) {
        return sampleImageSizeJNI(width, height, sampleSize);
    }

    /**
     * scaleW and scaleH reach native code unchanged; zero or negative values are not rejected in
     * Java.
     */
    public static Bitmap resizeImage(Bitmap srcImage, int scaleW, int scaleH) {
        return resizeImageJNI(new ImagePackage(srcImage), scaleW, scaleH).getBitmap();
    }

    public static Bitmap flipImageUpDown(Bitmap srcImage) {
        return flipImageUpDownJNI(new ImagePackage(srcImage)).getBitmap();
    }

    public static Bitmap flipImageLeftRight(Bitmap srcImage) {
        return flipImageLeftRightJNI(new ImagePackage(srcImage)).getBitmap();
    }

    /**
     * angle is not normalized, so values such as 450 or -90 reach native code as given.
     */
    public static Bitmap rotateImageWithAngle(Bitmap srcImage, double angle) {
        return rotateImageWithAngleJNI(new ImagePackage(srcImage), angle).getBitmap();
    }

    /**
     * x, y, w and h are forwarded unchanged, with no clipping against the image size in Java.
     */
    public static Bitmap cropImageWithRect(Bitmap srcImage, int x, int y, int w, int h) {
        return cropImageWithRectJNI(new ImagePackage(srcImage), x, y, w, h).getBitmap();
    }

    public static Bitmap getAlphaFromRgba(Bitmap srcImage) {
        return getAlphaFromRgbaJNI(new ImagePackage(srcImage)).getBitmap();
    }

    public static Bitmap getMosaic(int w, int h) {
        return getMosaicWithImageJNI(w, h).getBitmap();
    }

    public static Bitmap binaryzation(Bitmap srcImage, int th) {
        return binaryzationJNI(new ImagePackage(srcImage), th).getBitmap();
    }

    public static Bitmap binaryzationInChannel(Bitmap srcImage, int channel, int th) {
        return binaryzationInChannelJNI(new ImagePackage(srcImage), channel, th).getBitmap();
    }

    /**
     * Like getMosaic, takes no source Bitmap: the result is built natively from the ints alone,
     * forwarded in the order r, g, b, lower, upper, base.
     */
    public static Bitmap getMono(int r, int g, int b, int lower, int upper, int base) {
        return getMonoImageJNI(r, g, b, lower, upper, base).getBitmap();
    }

    /**
     * The Java parameter flag becomes the native parameter named type; its accepted values are
     * defined natively.
     */
    public static Bitmap combineRgbaWithAlphaPara(Bitmap srcImage, Bitmap maskImage, int flag) {
        return combineRgbaWithAlphaParaJNI(new ImagePackage(srcImage), new ImagePackage(maskImage), flag).getBitmap();
    }

    /**
     * One package is created per Bitmap, in the order fore, back, alpha, which is the order the
     * native side receives them.
     */
    public static Bitmap combineImagesWithAlphaImage(Bitmap foreImage, Bitmap backImage, Bitmap alphaImage) {
        return combineImagesWithAlphaImageJNI(new ImagePackage(foreImage), new ImagePackage(backImage),
                new ImagePackage(alphaImage)).getBitmap();
    }

    /**
     * The four floats are forwarded in the order foreIntensity, alpha, beta, gamma with no range
     * checks; because all four share a type, reordering the Java arguments would compile but
     * silently change the result.
     */
    public static Bitmap backCastingForeWithParameters(Bitmap foreImage, Bitmap backImage, float foreIntensity,
                                                       float alpha, float beta, float gamma) {
        return backCastingForeWithParametersJNI(new ImagePackage(foreImage), new ImagePackage(backImage),
                foreIntensity, alpha, beta, gamma).getBitmap();
    }

    /**
     * Returns the native int code unchanged; the meaning of each code is defined by the native
     * library.
     */
    public static int imageType(Bitmap srcImage) {
        return imageTypeJNI(new ImagePackage(srcImage));
    }

    public static Bitmap blackWhite(Bitmap srcImage) {
        return blackWhiteJNI(new ImagePackage(srcImage)).getBitmap();
    }

    public static Bitmap reverseAlphaImage(Bitmap srcImage) {
        return reverseAlphaImageJNI(new ImagePackage(srcImage)).getBitmap();
    }

    public static Bitmap alphaImageWithIndex(Bitmap srcImage, int index) {
        return alphaImageWithIndexJNI(new ImagePackage(srcImage), index).getBitmap();
    }

    public static Bitmap getSquareImage(Bitmap srcImage) {
        return getSquareImageJNI(new ImagePackage(srcImage)).getBitmap();
    }

    public static Bitmap bwFilter(Bitmap alphaImage, int filterThreshold) {
        return bwFilterJNI(new ImagePackage(alphaImage), filterThreshold).getBitmap();
    }

    public static Bitmap inverseMaskChannel(Bitmap maskImage, int channelIndex) {
        return inverseMaskChannelJNI(new ImagePackage(maskImage), channelIndex).getBitmap();
    }

    public static Bitmap getGrayImage(Bitmap srcImage) {
        return getGrayImageJNI(new ImagePackage(srcImage)).getBitmap();
    }

    /**
     * Returns the native boolean directly, with no result Bitmap allocated; isWhiteImage works the
     * same way.
     */
    public static boolean isBlackImage(Bitmap srcImage) {
        return isBlackImageJNI(new ImagePackage(srcImage));
    }

    public static boolean isWhiteImage(Bitmap srcImage) {
        return isWhiteImageJNI(new ImagePackage(srcImage));
    }

    /**
     * JNI binds each native declaration by a symbol built from package, class and method name, so
     * renaming any of them fails with UnsatisfiedLinkError on the first call.
     */
    private static native ImagePackage getRgbaImageWithSourceJNI(ImagePackage srcImage);

    private static native ImagePackage getMaskImageWithSourceJNI(ImagePackage srcImage);

    private static native ImagePackage readMaskkchannelWithIndexJNI(ImagePackage maskImage, int index);

    private static native ImagePackage writeMaskchannelWithIndexJNI(ImagePackage srcImage, ImagePackage maskImage, int index);

    private static native ImagePackage combineRgbAndAlphaJNI(ImagePackage rgbImage, ImagePackage alphaImage);

    private static native ImagePackage combineRgbAndMaskJNI(ImagePackage rgbImage, ImagePackage maskImage);

    private static native ImagePackage combineTwoAlphasJNI(ImagePackage firstAlphaImage, ImagePackage secondAlphaImage);

    private static native ImagePackage addFirstAlphaBlackToSecondJNI(ImagePackage firstAlphaImage, ImagePackage secondAlphaImage);

    private static native IntSize sampleImageSizeJNI(int width, int height, int sampleSize);

    private static native ImagePackage resizeImageJNI(ImagePackage srcImage, int scaleW, int scaleH);

    private static native ImagePackage flipImageUpDownJNI(ImagePackage srcImage);

    private static native ImagePackage flipImageLeftRightJNI(ImagePackage srcImage);

    private static native ImagePackage rotateImageWithAngleJNI(ImagePackage srcImage, double angle);

    private static native ImagePackage cropImageWithRectJNI(ImagePackage srcImage, int x, int y, int w, int h);

    private static native ImagePackage getAlphaFromRgbaJNI(ImagePackage srcImage);

    private static native ImagePackage getMosaicWithImageJNI(int w, int h);

    private static native ImagePackage binaryzationJNI(ImagePackage srcImage, int th);

    private static native ImagePackage binaryzationInChannelJNI(ImagePackage srcImage, int channel, int th);

    private static native ImagePackage getMonoImageJNI(int r, int g, int b, int lower, int upper, int base);

    private static native ImagePackage combineRgbaWithAlphaParaJNI(ImagePackage srcImage, ImagePackage maskImage, int type);

    private static native ImagePackage combineImagesWithAlphaImageJNI(ImagePackage foreImage, ImagePackage backImage, ImagePackage alphaImage);

    private static native ImagePackage backCastingForeWithParametersJNI(ImagePackage foreImage, ImagePackage backImage,
                                                                       float foreIntensity, float alpha, float beta, float gamma);

    private static native int imageTypeJNI(ImagePackage srcImage);

    private static native ImagePackage blackWhiteJNI(ImagePackage srcImage);

    private static native ImagePackage reverseAlphaImageJNI(ImagePackage alphaImage);

    private static native ImagePackage alphaImageWithIndexJNI(ImagePackage maskImage, int index);

    private static native ImagePackage getSquareImageJNI(ImagePackage srcImage);

    private static native ImagePackage bwFilterJNI(ImagePackage alphaImage, int filterThreshold);

    private static native ImagePackage inverseMaskChannelJNI(ImagePackage maskImage, int channelIndex);

    private static native ImagePackage getGrayImageJNI(ImagePackage srcImage);

    private static native boolean isBlackImageJNI(ImagePackage srcImage);

    private static native boolean isWhiteImageJNI(ImagePackage srcImage);

    static {
        // Runs once at class initialization, before any native method can be invoked; if the
        // library cannot be found, loadLibrary throws UnsatisfiedLinkError and the class fails to
        // initialize.
        System.loadLibrary("ImageProcessingKits");
    }
}
