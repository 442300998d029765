package com.garvenor.imageprocessingkit.kits;

import android.graphics.Bitmap;

import com.garvenor.imageprocessingkit.util.IntSize;

/**
 * Pure size arithmetic in Java. No native library is loaded and no bitmap pixels are changed.
 */
public class ImageGeometricKits {

    /**
     * Aspect scale the image in the rectangle size of the area, calculation will not actually change the size of the image
     *
     * @param image image
     * @param area  size of the area
     * @return  image of size after scaling
     */
    public static IntSize aspectFitImageInRectangleArea(Bitmap image, IntSize area) {
        return aspectFitSizeInRectangleArea( new IntSize(image), area);
    }

    /**
     * Zoom the image proportionally according to the maximum value, maintain the aspect ratio
     * @param srcImage Original image
     * @param maxEdgeLength The longest edge to which the image is zoomed
     * @return The image size after the calculation is scaled
     */
    public static IntSize scaleImageSizeLongEdgeNoMoreThanLength(Bitmap srcImage, int maxEdgeLength){
        IntSize newSize = new IntSize();
        // Casting before dividing keeps the fraction. For example, 1920/1080 is 1 in integer
        // division but about 1.78 here.
        float ratio = (float)srcImage.getWidth()/srcImage.getHeight();
        if(ratio >= 1.0){
            if(srcImage.getWidth() >= maxEdgeLength){
                newSize.width = srcImage.getWidth();
                newSize.height = srcImage.getHeight();
            }
            // Example: 4000x3000 with maxEdgeLength 1000 gives a ratio of 1.333 and a result of
            // 1000x750. The other edge is truncated, not rounded.
            newSize.width = maxEdgeLength;
            newSize.height = (int)(newSize.width / ratio);
        }else {
            if(srcImage.getHeight() >= maxEdgeLength){
                newSize.width = srcImage.getWidth();
                newSize.height = srcImage.getHeight();
            }
            // Example: 3000x4000 with maxEdgeLength 1000 gives a ratio of 0.75 and a result of
            // 750x1000.
            newSize.height = maxEdgeLength;
            newSize.width = (int)(newSize.height * ratio);
        }
        return newSize;
    }

    /**
     * Calculation of the content of the rectangular area, in accordance with the size after the aspect ratio length does not change
     *
     * @param content    The size of content that needs to be scale fit
     * @param area        Rectangle selection area size to fit into the area
     * @return The size of content after scaling
     */
    public static IntSize aspectFitSizeInRectangleArea(IntSize content, IntSize area) {

        IntSize newSize = new IntSize(0,0);
        //Calculation of aspect ratio
        if((float)area.width/area.height >= (float)content.width/content.height) {
            newSize.height = area.height;
            newSize.width = (int) (((float) content.width / (float) content.height) * newSize.height);
        } else {
            newSize.width = area.width;
            newSize.height = (int) (((float) content.height / (float) content.width) * newSize.width);
        }
        return newSize;
    }
}
