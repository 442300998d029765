/*
 * Hosts an editing surface for marking an image. layoutCutout fits the cutout bitmap inside a 10
 * px margin and builds a container holding the image, a half-transparent overlay and a LineView
 * that records brush strokes. dispatchTouchEvent sends single-finger touches to the LineView,
 * while a second finger switches to a pinch that scales and moves the container, clamped to 1–10x
 * and kept from exposing the image edges. When the pinch ends, the scale and translation are
 * handed to LineView. setCutoutImage must come before the first size change, because the other
 * methods rely on the views that layoutCutout creates.
 */
package com.garvenor.tool.module.mat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvenor.tool.module.mat.gesture.GestureUtil;

public class BorderView extends RelativeLayout {

	private static final float borderX = 10f;
	private static final float minScale = 1f;
	private static final float maxScale = 10f;
	/**
	 * These are the actual gaps between the fitted image and the view edges; computeEdgeOffset
	 * uses them to locate the image inside the scaled container.
	 */
	private float borderX2;
	private float borderY;
	private Bitmap cutoutImage;
	private boolean zooming;
	private float cutoutHeight;
	private float cutoutWidth;
	private LineView lineView;
	private RelativeLayout container;
	private ImageView cutoutView;
	private ImageView overlayView;
	private Bitmap redImage;
	/**
	 * Reused buffer for the container's 3x3 matrix, where entries 2 and 5 are its x and y
	 * translation.
	 */
	private float[] matrixValues;
	private float lastSpacing;
	private PointF lastCenter;

	@SuppressLint("ClickableViewAccessibility")
	public BorderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		matrixValues = new float[9];
		zooming = false;
		cutoutImage = null;
		lastCenter = null;
		redImage = null;
	}

	public BorderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BorderView(Context context) {
		this(context, null, 0);
	}


	// 設定遮罩圖片
	public void setCutoutImage(Bitmap image) {
		cutoutImage = image;
	}

	// 設定顯示紅框圖片
	public void setRedImage(Bitmap image) {
		// The previous overlay bitmap is recycled before the new one is shown; overlayView exists
		// only after layoutCutout has run.
		if (redImage != null) {
			redImage.recycle();
			redImage = null;
		}
		redImage = image;
		overlayView.setImageBitmap(this.redImage);
	}

	// 設定紅色圖片透明度
	public void setRedImageview(float alpha) {
		overlayView.setAlpha(alpha);
	}

	public Bitmap getCutoutImage() {
		return cutoutImage;
	}

	public void setForegroundMode() {
		lineView.setForegroundMode();
	}

	public void setBackgroundMode() {
		lineView.setBackgroundMode();
	}

	public void setEraserMode() {
		lineView.setEraserMode();
	}

	public void undo() {
		lineView.undo();
	}

	public int getLinePahts() {
		return lineView.getFinishedPaths();
	}

	public boolean hasBackgroundPaths() {
		return lineView.hasBackgroundPaths();
	}

	public boolean hasForegroundPaths() {
		return lineView.hasForegroundPaths();
	}

	public boolean isComplete() {
		return hasForegroundPaths() && hasBackgroundPaths();
	}

	public int getToastMessageId() {
		return lineView.getToastMessageId();
	}


	public Bitmap getFCResultBitmap() {
		// The rect's right and bottom receive the image view's width and height, not its edges,
		// because LineView passes them to Bitmap.createBitmap as width and height.
		RectF croppedImageRegion = new RectF();
		croppedImageRegion.top = cutoutView.getY();
		croppedImageRegion.left = cutoutView.getX();
		croppedImageRegion.bottom = cutoutView.getHeight();
		croppedImageRegion.right = cutoutView.getWidth();
		PointF originalSize = new PointF();
		originalSize.x = cutoutImage.getWidth();
		originalSize.y = cutoutImage.getHeight();
		return lineView.getForegroundResult(croppedImageRegion, originalSize);
	}

	public Bitmap getBCResultBitmap() {
		RectF croppedImageRegion = new RectF();
		croppedImageRegion.top = cutoutView.getY();
		croppedImageRegion.left = cutoutView.getX();
		croppedImageRegion.bottom = cutoutView.getHeight();
		croppedImageRegion.right = cutoutView.getWidth();
		PointF originalSize = new PointF();
		originalSize.x = cutoutImage.getWidth();
		originalSize.y = cutoutImage.getHeight();
		return lineView.getBackgroundResult(croppedImageRegion, originalSize);
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent motionEvent) {
		boolean isEnd = true;
		switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
		// ACTION_DOWN always reaches LineView and starts a stroke. If a second finger follows, the
		// later moves and the final up are not forwarded, so that stroke is never stored and the
		// next down replaces it.
		case MotionEvent.ACTION_DOWN:
			isEnd = lineView.onTouchEvent(motionEvent);
			break;
		case MotionEvent.ACTION_UP:
			if (!zooming) {
				isEnd = lineView.onTouchEvent(motionEvent);
			} else {
				// On lift after a pinch, the container's scale and its matrix translation go to
				// LineView so that touch points can be mapped back to unzoomed coordinates.
				container.getMatrix().getValues(matrixValues);

				lineView.setZoomAndOffset(container.getScaleX(), matrixValues[2], matrixValues[5]);
				zooming = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:

			if (!zooming) {
				isEnd = lineView.onTouchEvent(motionEvent);
			} else {
				if (motionEvent.getPointerCount() == 2) {
					float newSpacing = GestureUtil.getPinchDistance(motionEvent);

					// Ratio of the finger spacings since the last move: 200 px to 220 px gives
					// 1.1, which clampScale may reduce.
					float scale = newSpacing / lastSpacing;

					scale = clampScale(container.getScaleX(), scale);


					container.setScaleX(container.getScaleX() * scale);
					container.setScaleY(container.getScaleY() * scale);


					lastSpacing = newSpacing;
					PointF currentCenter = GestureUtil.getAveragePoint(
							motionEvent);
					container.setX(container.getX() + currentCenter.x - lastCenter.x);
					container.setY(container.getY() + currentCenter.y - lastCenter.y);
					lastCenter = currentCenter;
					centerContainer();
				}
			}


			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			zooming = true;
			lastSpacing = GestureUtil.getPinchDistance(motionEvent);
			lastCenter = GestureUtil.getAveragePoint(motionEvent);
			break;
		}
		return isEnd;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		layoutCutout(w, h);

	}

	public void layoutCutout(int width, int height) {
		// Builds the views once only, and only when an image is set and the size is nonzero; later
		// calls do nothing.
		if (cutoutImage != null && cutoutView == null) {
			if (width != 0 && height != 0) {
				float imageWidth = cutoutImage.getWidth();
				float imageHeight = cutoutImage.getHeight();

				cutoutWidth = 0;
				cutoutHeight = 0;
				//這裡會有兩種情況
				if (imageWidth * (height - borderX * 2) > imageHeight * (width - borderX * 2)) {
					//以寬來定底圖的高寬
					cutoutWidth = width - borderX * 2;
					cutoutHeight = (imageHeight / imageWidth) * cutoutWidth;
				} else {
					//以高來定底圖的高寬
					cutoutHeight = height - borderX * 2;
					cutoutWidth = (imageWidth / imageHeight) * cutoutHeight;
				}


				container = new RelativeLayout(getContext());
				RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);
				cutoutView = new ImageView(getContext());
				overlayView = new ImageView(getContext());

				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (cutoutWidth),
						(int) (cutoutHeight));

				if (cutoutImage != null) {
					cutoutView.setImageBitmap(cutoutImage);
				}

				params.addRule(RelativeLayout.CENTER_IN_PARENT);

				lineView = new LineView(getContext());
				RelativeLayout.LayoutParams linePath = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT);

				container.addView(cutoutView, params);
				// The overlay is inserted at index 1 with the same size and centering as the
				// image, so it sits exactly over it; the full-size LineView is added last, on top.
				container.addView(overlayView, 1, params);
				overlayView.setAlpha(0.5f);
				container.addView(lineView, linePath);
				addView(container, parentParams);

				borderX2 = (width - cutoutWidth) / 2;
				borderY = (height - cutoutHeight) / 2;
			}
		}
	}

	/**
	 * Trims a step so the resulting scale stays within 1 to 10: at 8x a step of 1.5 becomes 1.25,
	 * and at 1.2x a step of 0.5 becomes 1/1.2.
	 */
	private float clampScale(float currentScale, float scale) {
		if (currentScale <= maxScale && scale > minScale
				|| currentScale >= minScale && scale < minScale) {
			if (currentScale * scale < minScale) {
				scale = minScale / currentScale;
			}
			if (currentScale * scale > maxScale) {
				scale = maxScale / currentScale;
			}
		}
		return scale;
	}

	/**
	 * At exactly scale 1 the container returns to the origin, dropping any pan.
	 */
	private void centerContainer() {
		PointF offset = computeEdgeOffset();
		container.setX(container.getX() + offset.x);
		container.setY(container.getY() + offset.y);

		if (container.getScaleX() == 1)
		{
			container.setX(0);
			container.setY(0);
		}
	}

	/**
	 * Returns the shift that keeps the scaled image covering its unzoomed area. Because the
	 * container fills the view, the image's left edge on screen is the translation plus borderX2
	 * times the scale.
	 */
	private PointF computeEdgeOffset() {
		PointF offset = new PointF(0, 0);

		if (container.getScaleX() > 1) {
			container.getMatrix().getValues(matrixValues);
			// This test holds when that left edge lies right of borderX2. At scale 2, with
			// borderX2 at 10 and a translation of -5, the offset is -5, which puts the edge back
			// at 10.
			if (matrixValues[2] > -(borderX2 * (container.getScaleX() - 1f)))//Left edge inside
			{
				offset.x = -(matrixValues[2] + borderX2 * (container.getScaleX() - 1f));
			}
			// The right edge is checked the same way against the view width minus borderX2; when
			// both tests hold, this one decides offset.x.
			if (matrixValues[2] + container.getWidth() * container.getScaleX() -
					borderX2 * (container.getScaleX() - 1f) < getWidth())//Right edge inside
			{
				offset.x = getWidth() -
						(matrixValues[2] + container.getWidth() * container.getScaleX() -
								borderX2 * (container.getScaleX() - 1f));
			}

			if (matrixValues[5] > -(borderY * (container.getScaleY() - 1f)))//Top edge inside
			{
				System.out.println("offsetY:" + matrixValues[5] + " borderY:" + borderY + " scale:" + getScaleY() + " scaleOffset:"
						+ borderY * (getScaleY() - 1f));
				offset.y = -(matrixValues[5] +
						borderY * (container.getScaleY() - 1f));
			}
			if (matrixValues[5] + container.getHeight() * container.getScaleY()
					- borderY * (container.getScaleY() - 1f) < getHeight())//Bottom edge inside
			{
				offset.y = getHeight() -
						(matrixValues[5] + container.getHeight() * container.getScaleY() -
								borderY * (container.getScaleY() - 1f));
			}
		}
		return offset;
	}
}
