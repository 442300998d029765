/*
 * Records brush strokes and draws them over the image. onTouchEvent converts each touch into
 * unzoomed coordinates using the zoom and offset from setZoomAndOffset, grows the current
 * BrushStroke and stores it on lift. onDraw clears an offscreen bitmap sized in onSizeChanged,
 * paints every stored stroke plus the one in progress, and copies the result to the screen. The
 * result methods replay the same stroke list onto a black bitmap as foreground or background
 * output, which is either saved as PNG or cropped and scaled to the image size.
 */
package com.garvenor.tool.module.mat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvenor.tool.R;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

@SuppressLint("ClickableViewAccessibility")
public class LineView extends View {

	private PointF lastPoint;
	//畫筆粗細
	private float strokeWidth = 20f;
	/**
	 * Set by a second finger; while it is true, moves no longer extend the stroke and the lift
	 * discards it.
	 */
	private boolean drawing = false;
	private BrushStroke currentStroke = null;
	//畫布
	private Bitmap bitmap = null;
	private Canvas bitmapCanvas = null;
	private Paint paint = null;
	/**
	 * Example of the mapping: an offset of 100, a zoom of 2 and a touch at x 300 give a stroke x
	 * of 100.
	 */
	private PointF offset = new PointF(0, 0);
	private float zoomScale = 1.0f;
	//前景或者背景畫
	private BrushStroke.BrushMode strokeMode = BrushStroke.BrushMode.BACKGROUND;
	private ArrayList<BrushStroke> strokes = new ArrayList<>();
	/**
	 * These are filled in onDraw, so they stay 0 until the first draw; the save methods use them
	 * as their bitmap size.
	 */
	private int viewWidth;
	private int viewHeight;


	public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setBackgroundColor(Color.TRANSPARENT);
	}

	public LineView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LineView(Context context) {
		this(context, null, 0);
	}

	public void setZoomAndOffset(float scale, float offsetX, float offsetY) {
		zoomScale = scale;
		strokeWidth = 20f / zoomScale;
		offset.x = offsetX;
		offset.y = offsetY;
	}

	public void setForegroundMode() {
		strokeMode = BrushStroke.BrushMode.FOREGROUND;
	}

	public void setBackgroundMode() {
		strokeMode = BrushStroke.BrushMode.BACKGROUND;
	}

	public void setEraserMode() {
		strokeMode = BrushStroke.BrushMode.ERASER;
	}

	public boolean hasBackgroundPaths() {
		if (strokes.size() == 0) return false;

		for (BrushStroke stroke : strokes) {
			if (stroke.isBackground()) return true;
		}
		return false;
	}

	/**
	 * No strokes, or both kinds present, gives Toast_7; only foreground gives Toast_8; only
	 * background gives Toast_9.
	 */
	public int getToastMessageId() {
		if (strokes.size() == 0) {
			return R.string.Toast_7;
		}

		if (!hasBackgroundPaths() && hasForegroundPaths()) {
			return R.string.Toast_8;
		}

		if (!hasForegroundPaths() && hasBackgroundPaths()) {
			return R.string.Toast_9;
		}

		return R.string.Toast_7;
	}

	public boolean hasForegroundPaths() {
		if (strokes.size() == 0) return false;

		for (BrushStroke stroke : strokes) {
			if (stroke.isForeground()) return true;
		}
		return false;
	}


	/**
	 * Drops the most recent finished stroke of any mode, eraser included, and does nothing on an
	 * empty list.
	 */
	public void undo() {
		if (strokes.size() > 0 && strokes != null) {
			strokes.remove(strokes.size() - 1);
		}
		invalidate();
	}

	public int getFinishedPaths() {
		return strokes.size();
	}

	public void saveForegroundPng(String saveTargetName)
	{
		Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight,
				Bitmap.Config.ARGB_8888);
		Canvas bitmapCanvas = new Canvas(bitmap);
		bitmapCanvas.drawColor(Color.BLACK);

		for (BrushStroke stroke : strokes) {
			stroke.drawForegroundResult(bitmapCanvas);
		}
		try (FileOutputStream bos = new FileOutputStream(saveTargetName)) {
			// PNG is lossless, so the quality argument of 50 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 50, bos);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void saveBackgroundPng(String saveTargetName)
	{
		Bitmap bitmap = Bitmap.createBitmap(viewWidth, viewHeight,
				Bitmap.Config.ARGB_8888);
		Canvas bitmapCanvas = new Canvas(bitmap);
		bitmapCanvas.drawColor(Color.BLACK);
		for (BrushStroke stroke : strokes) {
			stroke.drawBackgroundResult(bitmapCanvas);
		}
		try (FileOutputStream bos = new FileOutputStream(saveTargetName)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 50, bos);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Replays the strokes on a black full-view bitmap, crops it at left/top using right and bottom
	 * as width and height, then scales it to bitmapSize. A NullPointerException along the way
	 * yields null.
	 */
	public Bitmap getForegroundResult(RectF ContainerPort, PointF bitmapSize) {
		Bitmap newBitmap;
		try{
			Bitmap bitmap = Bitmap.createBitmap(getWidth(),
					getHeight(), Bitmap.Config.ARGB_8888);
			Canvas bitmapCanvas = new Canvas(bitmap);
			bitmapCanvas.drawColor(Color.BLACK);
			for (BrushStroke stroke : strokes) {
				stroke.drawForegroundResult(bitmapCanvas);
			}

			Bitmap bitmap2 = Bitmap.createBitmap(bitmap, (int) ContainerPort.left, (int) ContainerPort.top,
					(int) ContainerPort.right, (int) ContainerPort.bottom, null, false);
			newBitmap = Bitmap.createScaledBitmap(bitmap2, (int) bitmapSize.x, (int) bitmapSize.y, true);

			bitmap.recycle();
			bitmap2.recycle();
		} catch (NullPointerException e){
			newBitmap = null;
		}

		return newBitmap;
	}

	/**
	 * Runs the same pipeline as getForegroundResult with background drawing, but has no null
	 * fallback.
	 */
	public Bitmap getBackgroundResult(RectF ContainerPort, PointF bitmapSize) {

		Bitmap bitmap = Bitmap.createBitmap(getWidth(),
				getHeight(), Bitmap.Config.ARGB_8888);
		Canvas bitmapCanvas = new Canvas(bitmap);
		bitmapCanvas.drawColor(Color.BLACK);
		for (BrushStroke stroke : strokes) {
			stroke.drawBackgroundResult(bitmapCanvas);
		}

		Bitmap bitmap2 = Bitmap.createBitmap(bitmap, (int) ContainerPort.left, (int) ContainerPort.top,
				(int) ContainerPort.right, (int) ContainerPort.bottom, null, false);
		Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap2, (int) bitmapSize.x, (int) bitmapSize.y, true);

		bitmap.recycle();
		bitmap2.recycle();
		return newBitmap;
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		// 拖動畫筆,裡面記錄x,y
		// 因為這裡會有縮放,所以要計算縮放後的點
		lastPoint = new PointF((motionEvent.getX() - offset.x) / zoomScale,
				(motionEvent.getY() - offset.y) / zoomScale);
		switch (motionEvent.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A new down starts a fresh stroke with the current mode and width, replacing any
			// stroke left unfinished.
			drawing = false;
			currentStroke = BrushStroke.start(lastPoint);
			currentStroke.setMode(strokeMode);
			currentStroke.setStrokeWidth(strokeWidth);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// Only a stroke drawn without a second finger is stored; in either case the current
			// stroke is cleared.
			if (currentStroke != null && !drawing) {
				currentStroke.lineTo(lastPoint);
				strokes.add(currentStroke);
			}
			drawing = false;
			currentStroke = null;
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			if (currentStroke != null && !drawing) {
				currentStroke.lineTo(lastPoint);
				// The redraw is posted with a 40 ms delay rather than run on every move event.
				postInvalidateDelayed(40);
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			drawing = true;
			break;

		}
		return true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The offscreen layer is rebuilt to the new size, and onDraw relies on the bitmapCanvas
		// created here.
		bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		bitmapCanvas = new Canvas(bitmap);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Each frame clears the layer and repaints every stroke, so drawing cost grows with the
		// number of strokes.
		bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		viewWidth = getWidth();
		viewHeight = getHeight();

		if (strokes.size() >= 0) {
			for (BrushStroke stroke : strokes) {
				stroke.drawMark(bitmapCanvas);
			}
		}
		if (currentStroke != null) {
			currentStroke.drawMark(bitmapCanvas);
		}
		// bitmap筆跡重疊
		canvas.drawBitmap(bitmap, 0, 0, paint);
	}

}
