/*
 * Static helpers for an image-editing touch screen. They size one bitmap to fit another bitmap or
 * a box, read the distance and angle between two fingers from a touch event, and keep a zoom step
 * inside a total range of 1 to 10. They also draw a scaled, rotated, translucent overlay onto a
 * copy of a target image, and stop executors, post handler messages and recycle bitmaps. Each
 * method works only from its arguments and the constants, and no state is shared between calls.
 */
package com.garvenor.tj.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import java.util.concurrent.ExecutorService;

public class ImageUtils {

	private static final int DELAY_MS = 5;
	private static final float MAX_SCALE = 10.0f;
	private static final float MIN_SCALE = 1.0f;

	/**
	 * Returns the factor that fits bitA inside bitB without enlarging it, so the result is at most
	 * 1. For example, bitA 200 wide by 100 high and bitB 100 wide by 300 high take the second
	 * branch: 100/200 × 100 gives 50, and 50/100 gives 0.5.
	 */
	public static float calcFitScale(Bitmap bitA, Bitmap bitB) {
		float fitScale;

		if (bitB.getHeight() >= bitA.getHeight()
				&& bitB.getWidth() >= bitA.getWidth()) {
			fitScale = bitA.getHeight();
		} else if (bitB.getHeight() >= bitA.getHeight()
				&& bitB.getWidth() < bitA.getWidth()) {
			fitScale = (float) bitA.getHeight() / bitA.getWidth() * bitB
					.getWidth();
		} else if (bitB.getHeight() < bitA.getHeight()
				&& bitB.getWidth() >= bitA.getWidth()) {
			fitScale = bitB.getHeight();
		} else {
			// When bitB is smaller in both sides, the branch compares height-to-width ratios. If
			// bitB is relatively taller, width limits the fit; otherwise bitB's height does.
			float rateA = (float) bitB.getHeight() / bitB.getWidth();
			float rateB = (float) bitA.getHeight() / bitA.getWidth();
			fitScale = rateA >= rateB ? rateB * bitB.getWidth() : bitB
					.getHeight();
		}

		// Up to here fitScale holds a target height in pixels, and dividing by bitA's height turns
		// it into a ratio.
		fitScale /= bitA.getHeight();
		return fitScale;
	}

	public static int getActionCode(MotionEvent event) {
		// Masking removes the pointer-index bits, so a second finger's ACTION_POINTER_DOWN
		// compares equal whichever finger it was.
		return event.getAction() & MotionEvent.ACTION_MASK;
	}

	public static float getPointerDistance(MotionEvent event) {
		if (event.getPointerCount() != 2)
			return 0f;

		double x = event.getX(0) - event.getX(1);
		double y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
	
	public static float getPointerAngle(MotionEvent event) {
		if (event.getPointerCount() != 2)
			return 0f;

		double x = event.getX(0) - event.getX(1);
		double y = event.getY(0) - event.getY(1);
		// atan2 gives the direction from pointer 1 to pointer 0 in degrees, between -180 and 180.
		// The change between two calls is the rotation of the gesture.
		return (float) Math.toDegrees(Math.atan2(y, x));
	}

	/**
	 * Returns a new ARGB_8888 bitmap the size of targetImage. The target is drawn at the origin,
	 * then the overlay is drawn scaled, rotated about its own scaled centre, and placed so that
	 * pos (0,0) centres it on the target.
	 */
	public static Bitmap composeLayer(Bitmap overlayImage,
			Bitmap targetImage, float angle, float scale, Point pos, int alpha) {
		Bitmap result;
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);

		result = Bitmap.createBitmap(targetImage.getWidth(),
				targetImage.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);

		canvas.drawBitmap(targetImage, 0, 0, paint);
		
		float offsetWidth = (float)overlayImage.getWidth() * scale / 2;
		float offsetHeight = (float)overlayImage.getHeight() * scale / 2;
		// Integer division halves the target width. Example: target 101 wide, overlay 40 wide at
		// scale 2 gives offsetWidth 40 and transX 50 − 40 = 10.
		float transX = targetImage.getWidth() / 2 - offsetWidth;
		float transY = targetImage.getHeight() / 2 - offsetHeight;

		Matrix matrix = new Matrix();
		// Scaling comes first so that the rotation pivot (offsetWidth, offsetHeight) is the centre
		// of the already-scaled overlay.
		matrix.setScale(scale, scale);
		matrix.postRotate(angle, offsetWidth, offsetHeight);
		matrix.postTranslate(pos.x + transX, pos.y + transY);

		// Alpha is set only after the target is drawn, so it affects the overlay alone.
		paint.setAlpha(alpha);
		canvas.drawBitmap(overlayImage, matrix, paint);

		return result;
	}

	/**
	 * Makes the longer side equal to size and scales the other side to match, truncating. Example:
	 * 400×300 with size 200 gives (200, 150). A square bitmap takes the first branch.
	 */
	public static Point fitToSize(Bitmap bitmap, int size) {
		Point point = new Point(0, 0);

		if (bitmap.getWidth() >= bitmap.getHeight()) {
			point.x = size;
			point.y = (int) (point.x * ((float) bitmap.getHeight() / bitmap.getWidth()));
		} else {
			point.y = size;
			point.x = (int) (point.y * ((float) bitmap.getWidth() / bitmap.getHeight()));
		}

		return point;
	}

	public static Point fitInBox(Bitmap bitmap, int width, int height) {
		Point point = new Point(0, 0);
		// If the box is relatively wider than the bitmap, height fills the box. Example: box
		// 300×100 (3.0) with bitmap 200×100 (2.0) gives (200, 100).
		float rateA = (float) width / height;
		float rateB = (float) bitmap.getWidth() / bitmap.getHeight();

		if (rateA >= rateB) {
			point.y = height;
			point.x = (int) (point.y * ((float) bitmap.getWidth() / bitmap
					.getHeight()));
		} else {
			point.x = width;
			point.y = (int) (point.x * ((float) bitmap.getHeight() / bitmap
					.getWidth()));
		}

		return point;
	}

	/**
	 * scale is a step multiplied onto the current initScale, and the returned step keeps the
	 * product within MIN_SCALE to MAX_SCALE. Example: initScale 8 and scale 1.5 give 12, so the
	 * step becomes 10/8 = 1.25. A step of exactly 1 is returned unchanged.
	 */
	public static float clampScale(float initScale, float scale) {
		if ((initScale <= MAX_SCALE && scale > 1.0) || (initScale >= MIN_SCALE && scale < 1.0)) {
			if (initScale * scale < MIN_SCALE) {
				scale = MIN_SCALE / initScale;
			}
			if (initScale * scale > MAX_SCALE) {
				scale = MAX_SCALE / initScale;
			}
		}
		
		return scale;
	}

	public static boolean isOutOfBounds(Point pos, Bitmap targetImage) {
		// Width and height are exclusive upper bounds.
		if (pos.x < 0 || pos.x >= targetImage.getWidth() || pos.y < 0
				|| pos.y >= targetImage.getHeight())
			return true;
		else
			return false;
	}

	public static void shutdownAndWait(ExecutorService service) {
		boolean isTerm = false;
		
		// shutdownNow interrupts running tasks. The loop then polls every 20 ms and blocks the
		// caller until every task has ended.
		service.shutdownNow();
		while(!isTerm) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt during sleep is printed and the polling continues.
				e.printStackTrace();
			}
			isTerm = service.isTerminated();
		}
	}

	public static void sendDelayedMessage(Handler handler, Object key) {
		// The message keeps its default what of 0, and only obj tells messages apart.
		Message msg = new Message();
		msg.obj = key;
		handler.sendMessageDelayed(msg, DELAY_MS);
	}
	
	public static void recycleBitmap(Bitmap bitmap) {
		// A null bitmap is ignored, and a bitmap that is already recycled is not recycled again.
		if(bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
	
}
