/*
 * Static helpers for compositing a foreground bitmap onto a background. They fit and scale one
 * image against the other, read the distance and angle between two fingers from a MotionEvent, and
 * keep pinch scaling between MIN_SCALE and MAX_SCALE. redrawForeImageOnBackImage draws the result
 * into a new bitmap the size of the background. The foreground is placed by scale, rotation and an
 * offset measured from the background's center. The other helpers stop an executor and wait for
 * it, post a delayed Handler message, and recycle bitmaps; every method is static and only the
 * constants are shared.
 */
package com.garvenor.imageprocessingkit.oldkits;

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

	/**
	 * Bounds used by checkingScale on lastScale times the new relative factor.
	 */
	private static final float MIN_SCALE = 1;
	
	private static final float MAX_SCALE = 10;

	/**
	 * Delay in milliseconds passed to Handler.sendMessageDelayed.
	 */
	private static final int DELAY_TIME = 5;
	
	/**
	 * 计算backImage到foreImage的相对放缩比例
	 * @param backImage
	 * @param foreImage
	 * @return
	 */
	public static float calculateRelativeScale(Bitmap backImage, Bitmap foreImage) {
		// Finds the background height that fits inside the foreground's bounds while keeping the
		// background's aspect ratio, then divides by the background height, so the result is never
		// above 1. Example: background 200 wide by 100 high, foreground 100 by 400: the width is
		// the limit, height = 100/200 * 100 = 50, result 0.5.
		float height = 0, width = 0;
		// The foreground covers the background in both dimensions, so the result is exactly 1 and
		// the background is never enlarged.
		if( foreImage.getHeight() >= backImage.getHeight() && foreImage.getWidth() >= backImage.getWidth() ) {
			height = backImage.getHeight();
			width = backImage.getWidth();
		} else if( foreImage.getHeight() >= backImage.getHeight() && foreImage.getWidth() < backImage.getWidth() ) {
			width = foreImage.getWidth();
			height = (float)backImage.getHeight() / backImage.getWidth() * width;
		} else if( foreImage.getHeight() < backImage.getHeight() && foreImage.getWidth() >= backImage.getWidth() ) {
			height = foreImage.getHeight();
			width = height * backImage.getWidth() / backImage.getHeight();
		} else {
			// Both sides are smaller. If the foreground is relatively taller, its width limits the
			// fit. Example: background 100 by 100 (ratio 1), foreground 50 wide by 80 high (ratio
			// 1.6), height = 50 * 1 = 50, result 0.5.
			float ratioOfForeImage = (float)foreImage.getHeight() / foreImage.getWidth();
			float ratioOfBackImage = (float) backImage.getHeight() / backImage.getWidth();
			if( ratioOfForeImage >= ratioOfBackImage ) {
				height = foreImage.getWidth() * ratioOfBackImage;
			} else {
				height = foreImage.getHeight();
			}
		}
		return height / backImage.getHeight();
	}
	
	/**
	 * 获取触屏事件的类型
	 * @param event
	 * @return
	 */
	public static int getPointerType(MotionEvent event) {
		// Masking removes the pointer-index bits, so a second finger's ACTION_POINTER_DOWN
		// compares equal no matter which pointer caused it.
		return event.getAction() & MotionEvent.ACTION_MASK;
	}
	
	/*
	 * 返回手机两个手指间的距离
	 */
	public static float spacing(MotionEvent event) {
		// Returns 0 unless exactly two pointers are down.
		if (event.getPointerCount() != 2) {
			return 0;
		}
		// Euclidean distance between pointers 0 and 1, e.g. (0,0) and (3,4) give 5.
		double x = event.getX(0) - event.getX(1);
		double y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/**
	 * 返回手指的旋转角度
	 * @param event
	 * @return
	 */
	public static float rotation(MotionEvent event) {
		if (event.getPointerCount() != 2) {
			return 0;
		}
		double delta_x = event.getX(0) - event.getX(1);
		double delta_y = event.getY(0) - event.getY(1);
		// atan2 of the vector from pointer 1 to pointer 0, in degrees within (-180, 180]. Screen y
		// grows downward, so a delta of (0,10) gives 90.
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);
	}
	
	/**
	 * 将舞台上的当前贴图重新绘制在背景层上
	 * @param foreImage
	 * @param backImage
	 * @param rotation
	 * @param scale
	 * @param loaction
	 * @return
	 */
	public static Bitmap redrawForeImageOnBackImage(
			Bitmap foreImage, Bitmap backImage,
			float rotation, float scale, Point loaction, int alpha) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		
		// The output has the background's size, so any part of the transformed foreground outside
		// it is clipped.
		Bitmap resultBitmap = Bitmap.createBitmap(
				backImage.getWidth(), backImage.getHeight(), 
				Bitmap.Config.ARGB_8888);
		Canvas resultCanvas = new Canvas(resultBitmap);
		resultCanvas.drawBitmap(backImage, 0, 0, paint);
		
		// p_x and p_y are half the scaled foreground size, and the offsets center it on the
		// background, so location is an offset from the center. Example: background 400x300,
		// foreground 100x50, scale 2: p = (100,50), offset = (100,100).
		float p_x = foreImage.getWidth() * scale / 2;
		float p_y = foreImage.getHeight() * scale / 2;
		float back_offset_x = backImage.getWidth() / 2 - p_x;
		float back_offset_y = backImage.getHeight() / 2 - p_y;
		
		Matrix matrix = new Matrix();
		// The order matters: scale first, then rotate around the scaled image's center (p_x, p_y),
		// then translate into place.
		matrix.setScale(scale, scale);
		matrix.postRotate(rotation, p_x, p_y);
		matrix.postTranslate(loaction.x + back_offset_x, loaction.y + back_offset_y);
		// Alpha is set only after the background is drawn, so the background stays fully opaque
		// and only the foreground is blended.
		paint.setAlpha(alpha);
		resultCanvas.drawBitmap(foreImage, matrix, paint);
		return resultBitmap;
	}
	
	/**
	 * The longer side takes areaViewSize and the other side is scaled and truncated; x is width
	 * and y is height. Example: 400x200 in 100 gives (100,50).
	 */
	public static Point aspectFitImageInSquareArea(Bitmap image, int areaViewSize) {
		Point resultPoint = new Point(0, 0);
		if( image.getWidth() >= image.getHeight() ) {
			resultPoint.x = areaViewSize;
			float ratio = ((float) image.getHeight()) / image.getWidth();
			resultPoint.y = (int) (ratio * resultPoint.x);
		} else {
			resultPoint.y = areaViewSize;
			float ratio = ((float) image.getWidth()) / image.getHeight();
			resultPoint.x = (int) (ratio * resultPoint.y);
		}
		return resultPoint;
	}
	
	/**
	 * Compares width/height ratios. Example: image 200x100 (2.0) in area 300x100 (3.0): height
	 * limits, giving (200,100). In area 100x100: width limits, giving (100,50).
	 */
	public static Point aspectFitImageInRectangleArea(Bitmap image, int areaViewWidth, int areaViewHeight) {
		Point result = new Point(0, 0);
		float imageScale = (float) image.getWidth() / image.getHeight();
		float areaViewScale = (float) areaViewWidth / areaViewHeight;
		if( areaViewScale >= imageScale ) {
			result.y = areaViewHeight;
			result.x = (int) (imageScale * areaViewHeight);
		} else {
			imageScale = (float) image.getHeight() / image.getWidth();
			result.x = areaViewWidth;
			result.y = (int) (imageScale * areaViewWidth);
		}
		return result;
	}
	
	/**
	 * When zooming in from at most MAX_SCALE, or out from at least MIN_SCALE, the factor is cut so
	 * lastScale times the factor stays within [1,10]. Example: lastScale 8 and factor 2 become
	 * 10/8 = 1.25; lastScale 1.5 and factor 0.5 become 1/1.5. Other inputs return the factor
	 * unchanged.
	 */
	public static float checkingScale(float lastScale, float newRelativeScale) {
		if( (lastScale <= MAX_SCALE && newRelativeScale > 1) ||
				(lastScale >= MIN_SCALE && newRelativeScale < 1) ) {
			if( ( lastScale * newRelativeScale ) < MIN_SCALE ) {
				newRelativeScale = MIN_SCALE / lastScale;
			}
			if( ( lastScale * newRelativeScale ) > MAX_SCALE ) {
				newRelativeScale = MAX_SCALE / lastScale;
			}
 		}
		return newRelativeScale;
	}
	
	/**
	 * True outside [0,width) by [0,height), so x equal to the width counts as outside.
	 */
	public static boolean isLocationNotInImage(Point location, Bitmap image) {
		if( location.x < 0 || location.x >= image.getWidth() ||
				location.y < 0 || location.y >= image.getHeight() ) {
			return true;
		}
		return false;
	}
	
	/**
	 * shutdownNow interrupts running tasks and drops queued ones. The loop then polls isTerminated
	 * every 20 ms and blocks the caller until every task has ended. An interrupt during sleep is
	 * printed and polling goes on.
	 */
	public static void closeAndWaittingThreadFinished(ExecutorService executorService) {
		executorService.shutdownNow();
		boolean isRunning = true;
		while( isRunning ) {
			try {
				Thread.sleep(20);
			}catch (InterruptedException e) {
				e.printStackTrace();
			}
			if( executorService.isTerminated() ) {
				isRunning = false;
			}
		}
	}
	
	/**
	 * The message has what 0 and carries msgObj, and the handler's thread gets it after DELAY_TIME
	 * ms.
	 */
	public static void sentHandlerInfoDelay(Handler handler, Object msgObj) {
		Message myMessage = new Message();
		myMessage.obj = msgObj;
		handler.sendMessageDelayed(myMessage, DELAY_TIME);
	}
	
	/**
	 * Null or already recycled bitmaps are skipped, so repeated calls on the same bitmap do
	 * nothing.
	 */
	public static void freeBitmap(Bitmap bitmap) {
		if( bitmap != null ) {
			if( !bitmap.isRecycled() ) {
				bitmap.recycle();
			}
		}
	}
	
}
