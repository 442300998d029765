package com.garvenor.imageprocessingkit.kits;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.garvenor.imageprocessingkit.util.FloatPoint;
import com.garvenor.imageprocessingkit.util.ImagePackage;

/**
 * Perspective processing class
 * This is a simple perspective change tool, after the initalization needs to perspective changes, and then to initialize the area of perspective deformation parameters pulled out, the resulting can be called the original image on the rectangular region perspective control
 * Note: Use the single instance, so the initialization is not repeated.
 */

public class PerspectiveKit {

    static {
        System.loadLibrary("ImageProcessingKits");
    }

    /**
     * This is a single lazily created instance behind the class lock. Because the natives are
     * static, the image given to initKit is held natively and shared by every caller in the
     * process.
     */
    private static PerspectiveKit sInstance;

    private PerspectiveKit() {
    }

    public static synchronized PerspectiveKit getInstance() {
        if (sInstance == null) {
            sInstance = new PerspectiveKit();
        }
        return sInstance;
    }

    //native function
    private static native void jniInitKit(ImagePackage image);
    /**
     * The prefix is jin, not jni. The Java name must stay identical to the exported native symbol,
     * or the call fails to link.
     */
    private static native ImagePackage jinPerspectiveDrawingWithCorners(FloatPoint leftTop, FloatPoint rightTop, FloatPoint rightBottom, FloatPoint leftBottom);
    private static native void jniReleaseKit();
    private static native ImagePackage jniPerspectiveOnce(ImagePackage image, FloatPoint leftTop, FloatPoint rightTop, FloatPoint rightBottom, FloatPoint leftBottom);


    //method
    /**
     * Initialize the first step of the perspective. Must be called before perspectiveDrawingWithCorners.
     * @param image source image
     */
    public void initKit(Bitmap image) {
        jniInitKit(new ImagePackage(image));
    }

    /**
     * This function is called after initialization, with the parameters to get the perspective changes after the image.
     * @param leftTop left top point
     * @param rightTop right top point
     * @param rightBottom  right bottom point
     * @param leftBottom left bottom point
     * @return The image after perspective change
     */
    public Bitmap perspectiveDrawingWithCorners(PointF leftTop, PointF rightTop, PointF rightBottom, PointF leftBottom) {
        // Corners go clockwise from top-left. This order must match the native parameters leftTop,
        // rightTop, rightBottom, leftBottom, and each PointF is wrapped in a new FloatPoint per
        // call.
        return jinPerspectiveDrawingWithCorners(new FloatPoint(leftTop), new FloatPoint(rightTop), new FloatPoint(rightBottom), new FloatPoint(leftBottom)).getBitmap();

    }

    /**
     * When there is no need for a perspective, release the space.
     */
    public void releaseKit() {
        // Frees the state that initKit set up for perspectiveDrawingWithCorners. perspectiveOnce
        // does not use it.
        jniReleaseKit();
    }

    /**
     * One-time perspective of a single image without a separate initialization step.
     * @param image source image
     * @param leftTop left top point
     * @param rightTop right top point
     * @param rightBottom right bottom point
     * @param leftBottom left bottom point
     * @return The image after perspective
     */
    public Bitmap perspectiveOnce(Bitmap image, PointF leftTop, PointF rightTop, PointF rightBottom, PointF leftBottom) {
        // Takes the image directly, so this works without initKit and without affecting the state
        // it keeps.
        return jniPerspectiveOnce(new ImagePackage(image), new FloatPoint(leftTop), new FloatPoint(rightTop), new FloatPoint(rightBottom), new FloatPoint(leftBottom)).getBitmap();
    }
}
