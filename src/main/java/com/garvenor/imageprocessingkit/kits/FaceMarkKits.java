package com.garvenor.imageprocessingkit.kits;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.garvenor.imageprocessingkit.util.ImagePackage;
import com.garvenor.imageprocessingkit.util.IntRect;

import java.util.ArrayList;
import java.util.List;

public class FaceMarkKits {

    static{
        // Loaded when the class initializes; a missing library throws UnsatisfiedLinkError on
        // first use of the class.
        System.loadLibrary("ImageProcessingKits");
    }

    private static FaceMarkKits sInstance = null;

    private FaceMarkKits() {
    }

    /**
     * Returns the single instance of the SDK.
     *
     * @return The {@link FaceMarkKits} singleton
     */
    public static synchronized FaceMarkKits getInstance() {
        // synchronized, so concurrent first calls create only one instance.
        if (sInstance == null) {
            sInstance = new FaceMarkKits();
        }
        return sInstance;
    }

    /**
     * initialize face mark kits
     */
    public void initKits(String fileBaseDir, String dataDir) {
        // The native side receives dataDir first and fileBaseDir second.
        initKitsJNI(dataDir, fileBaseDir);
    }

    /**
     * process bitmap
     */
    public void detectFace(Bitmap bitmap, Bitmap uvMap) {
        // Results stay on the native side; they are read afterwards through the argument-less
        // getResult methods.
        ImagePackage bitmapP = new ImagePackage(bitmap);
        ImagePackage uvMapP = new ImagePackage(uvMap);
        detectFaceJNI(bitmapP,uvMapP);
    }

    /**
     * get the rgba result
     */
    public Bitmap getResultRgba() {
        ImagePackage imgBp = getResultRgbaJNI();
        return imgBp.getBitmap();
    }

    /**
     * get the alpha result
     */
    public Bitmap getResultAlpha() {
        ImagePackage imgBp = getResultAlphaJNI();
        return imgBp.getBitmap();
    }

    /**
     * get the blending imgpackage
     */
    public Bitmap getResult() {
        ImagePackage imgBp = getResultJNI();
        return imgBp.getBitmap();
    }

    /**
     * return face box
     */
    public IntRect getResultFaceBox() {
        return getResultFaceBoxJNI();
    }

    /**
     * key points come as all x values followed by all y values
     */
    public List<Point> getResultFaceKeyPoint() {
        // Needs at least 136 values. A shorter non-empty array throws
        // ArrayIndexOutOfBoundsException.
        int lenghtOfKeyPoint = 68;
        int[] arr = getResultFaceKeyPointJNI();
        List<Point> vec = null;
        if(arr != null && arr.length != 0) {
            vec = new ArrayList<Point>(lenghtOfKeyPoint);
            for(int i=0;i<lenghtOfKeyPoint;i++){
                vec.add(new Point(arr[i],arr[i+lenghtOfKeyPoint]));
            }
        }
        // Null, not an empty list, when native returns null or an empty array.
        return vec;
    }
    /**
     * release SDK
     */
    public void releaseKits() {
        releaseKitsJNI();
    }

    /**
     * get the blending result
     */
    private static native ImagePackage getResultJNI();
    /**
     * get the rgba result
     */
    private static native ImagePackage getResultRgbaJNI();
    /**
     * alpha images
     */
    private static native ImagePackage getResultAlphaJNI();
    /**
     * initialize face mark kits
     */
    private static native void initKitsJNI(String modelPath, String appRegistCode);

    private static native void detectFaceJNI(ImagePackage bitmap, ImagePackage uvmap);

    private static native void releaseKitsJNI();

    private static native IntRect getResultFaceBoxJNI();

    private static native int[] getResultFaceKeyPointJNI();
}
