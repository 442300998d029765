/*
 * Stateless static helpers for touch-driven image compositing. They read two-finger gestures from
 * a MotionEvent, clamp a cumulative zoom into [1,10], and fit bitmap sizes into an area. They also
 * draw a scaled, rotated, translucent foreground onto a copy of a background. The rest handles
 * chores: stopping an executor, posting delayed Handler messages and recycling bitmaps.
 */
package com.garvenor.imageprocessingkit.androidextensions;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import java.util.concurrent.ExecutorService;

public class TJUtil {
    private static final  int DELAY_TIME = 5;
    private static final float MAX_SCALE = 10f;
    private static final float MIN_SCALE = 1f;
    /**
     * calculate back image scale relative foreground image.
     */
    public static float calculateRelativeScale(Bitmap eventImage,Bitmap backImage) {
        // Returns the height the foreground would have when fitted inside backImage without being
        // enlarged, divided by the foreground height, so the result never exceeds 1.
        float estimatedHeight = 0.0f;
        if(backImage.getHeight() >= eventImage.getHeight() && backImage.getWidth() >= eventImage.getWidth()){
            estimatedHeight = eventImage.getHeight();
        }else if(backImage.getHeight() >= eventImage.getHeight() && backImage.getWidth() < eventImage.getWidth()){
            // Only the width is too large, so the width sets the scale. Example: a 200x100
            // foreground on a 100x300 background gives 100/200*100 = 50, a scale of 0.5.
            estimatedHeight = ((float)eventImage.getHeight() / eventImage.getWidth()) * backImage.getWidth();
        }else if(backImage.getHeight() < eventImage.getHeight() && backImage.getWidth() >= eventImage.getWidth()){
            estimatedHeight = backImage.getHeight();
        }else{
            float backAspect = (float)backImage.getHeight() / backImage.getWidth();
            float eventAspect = (float)eventImage.getHeight() / eventImage.getWidth();
            // Both sides are too large: a background that is taller in proportion than the
            // foreground is limited by its width, otherwise by its height.
            if(backAspect >= eventAspect){
                estimatedHeight = backImage.getWidth() * eventAspect;
            }else{
                estimatedHeight = backImage.getHeight();
            }
        }
        return estimatedHeight/eventImage.getHeight();
    }

    public static int getPointerType(MotionEvent event) {
        // Masking drops the pointer index bits, so a second finger touching down reads as
        // ACTION_POINTER_DOWN whichever pointer it is.
        return (event.getAction() & MotionEvent.ACTION_MASK);
    }

    public static float spacing(MotionEvent event) {
        double x = 0;
        double y = 0;
        // Only an exact two-finger gesture is measured; any other pointer count returns 0, and
        // rotation below does the same.
        if (event.getPointerCount() == 2) {
            x = event.getX(0) - event.getX(1);
            y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        } else {
            return 0;
        }
    }

    public static float rotation(MotionEvent event) {
        float rotation = 0;
        if (event.getPointerCount() == 2) {
            double deltaX = (event.getX(0) - event.getX(1));
            double deltaY = (event.getY(0) - event.getY(1));
            // atan2 gives the angle of the line from pointer 1 to pointer 0, converted here to
            // degrees in the range -180 to 180.
            double radians = Math.atan2(deltaY, deltaX);
            rotation = (float) Math.toDegrees(radians);
        }
        return rotation;
    }

    public static Bitmap redrawForeImageOnBackImage(Bitmap foreImage, Bitmap backImage, float rotation, float scale, Point location, int alpha) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        Bitmap compositeImage = Bitmap.createBitmap(backImage.getWidth(), backImage.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(compositeImage);
        c.drawBitmap(backImage, 0, 0, paint);
        // The foreground pivots about its own scaled center, and the offsets put that center on
        // the background center, so location is a displacement from the centered position.
        float centerRotateX = ((float) foreImage.getWidth()) * scale / 2;
        float centerRotateY = ((float) foreImage.getHeight()) * scale / 2;
        float offsetX = backImage.getWidth()/2 - centerRotateX;
        float offsetY = backImage.getHeight()/2 - centerRotateY;
        //compute Matrix
        Matrix m = new Matrix();
        // Order matters: scaling first lets the rotation use the scaled center as its pivot, and
        // translating last keeps the offset from being rotated.
        m.setScale(scale, scale);
        m.postRotate(rotation, centerRotateX, centerRotateY);
        m.postTranslate(location.x + offsetX, location.y + offsetY);
        paint.setAlpha(alpha);
        c.drawBitmap(foreImage,m,paint);
        return compositeImage;
    }

    public static Point aspectFitImageInSquareArea(Bitmap image, int squareLength) {
        Point size = new Point(0,0);
        if(image.getWidth() >= image.getHeight()) {
            size.x = squareLength;
            // The longer side becomes squareLength. Example: a 400x200 image with length 100 gives
            // 100x50; the short side is truncated toward zero.
            size.y = (int)((float)image.getHeight() / image.getWidth() * size.x);
        }else {
            size.y = squareLength;
            size.x = (int)((float)image.getWidth() / image.getHeight() * size.y);
        }
        return size;
    }

    public static Point aspectFitImageInRectangleArea(Bitmap image, int width, int height) {
        Point size = new Point(0,0);
        // If the area is wider in proportion than the image, the height limits the fit. Example: a
        // 300x100 area and a 100x100 image give 100x100.
        if((float)width / height >= ((float)image.getWidth() / image.getHeight())) {
            size.y = height;
            size.x = (int)((float)image.getWidth() / image.getHeight() * size.y);
        }else {
            size.x = width;
            size.y = (int)((float)image.getHeight() / image.getWidth() * size.x);
        }
        return size;
    }

    /**
     * check current scale and zoom scale,make sure new scale in [1,10]
     */
    public static float checkingScale(float currentScale, float zoomScale) {
        float mScale = zoomScale;
        // Returns the zoom factor adjusted so that currentScale times it stays within [1,10]; a
        // factor of exactly 1 skips the checks. Example: current 8 with zoom 2 gives 16, which is
        // clamped to 10/8 = 1.25.
        if((currentScale <= MAX_SCALE && mScale > MIN_SCALE) || (currentScale >= MIN_SCALE && mScale < MIN_SCALE)) {
            //if is smaller than min scale
            if(currentScale * mScale < MIN_SCALE) {
                mScale = MIN_SCALE / currentScale;
            }
            //if is bigger than max scale
            if(currentScale * mScale > MAX_SCALE) {
                mScale = MAX_SCALE / currentScale;
            }
        }
        return mScale;
    }

    public static boolean isLocationNotInImage(Point location, Bitmap image) {
        return !(location.x >= 0 && location.x < image.getWidth() &&
                location.y >= 0 && location.y < image.getHeight() );
    }

    public static void closeAndWaittingThreadFinished(ExecutorService threadPool) {
        // Interrupts running tasks, then polls every 20 ms until the pool terminates, with no
        // timeout, so the caller blocks for as long as a task keeps running.
        threadPool.shutdownNow();
        boolean flg = true;
        while(flg) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if(threadPool.isTerminated()) {
                flg = false;
            }
        }
    }

    public static void sentHandlerInfoDelay(Handler handler, Object obj) {
        Message msg = new Message();
        msg.obj = obj;
        handler.sendMessageDelayed(msg,DELAY_TIME);
    }

    public static void freeBitmap(Bitmap bitmap) {
        // Null and already recycled bitmaps are ignored, so repeated calls do nothing further.
        if(bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
