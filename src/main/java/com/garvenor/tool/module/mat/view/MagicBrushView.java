/*
 * Pan-and-zoom matting editor that keeps full-resolution bitmaps but hands its brush overlay only
 * the part on screen. A centred container holds a background and a foreground image view; one
 * finger draws through the MagicBrushScreenView on top, while two fingers, or one in single-move
 * mode, scale and move the container. When a pan or zoom ends, updateBrushView crops every bitmap
 * to the visible image region, caps its long edge and resends it with the current clear flag and
 * show type. setBitmaps must come before sizing, and getForeBitmap writes the overlay's matte back
 * into the full-size alpha.
 */
package com.garvenor.tool.module.mat.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvenor.imageprocessingkit.androidextensions.TouchEventUtil;
import com.garvenor.imageprocessingkit.androidextensions.ViewOperation;
import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;
import com.garvenor.imageprocessingkit.kits.ImageGeometricKits;
import com.garvenor.imageprocessingkit.util.IntSize;
import com.garvenor.tool.module.mat.view.settings.BrushSettings;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 魔法棒画笔功能类
 */
public class MagicBrushView extends RelativeLayout implements MagicBrushScreenView.ShowTypeListener{


	/**
	 * DOWN picks drawing, or onlyMove in single-move mode; a second pointer switches to
	 * moveAndZoom; UP ends in touchEnd.
	 */
	private enum TouchMode {
		moveAndZoom,
		onlyMove,
		drawing,
		touchEnd
	}
	
	private TouchMode touchMode = TouchMode.moveAndZoom;
	/**
	 * Centred; layoutCanvas sets its size once, to the bitmap's aspect-fit size within this view.
	 */
	private LayoutParams containerParams;
	/**
	 * Centred; updateBrushView resizes it to the on-screen visible rect after each re-crop.
	 */
	private LayoutParams brushParams;
	private FrameLayout canvasContainer;
	/**
	 * Foreground layer above bottomImageView; updateDisplay picks its content and opacity.
	 */
	ImageView topImageView;
	private ImageView bottomImageView;
	private MagicBrushScreenView brushView;
	/**
	 * True until layoutCanvas has sized the container; setMatteAlpha pushes to the brush view only
	 * after that.
	 */
	private boolean initPending = true;
	/**
	 * Set by layoutCanvas so the next onLayout sends the first crop; updateBrushView clears it so
	 * later layouts do not re-crop.
	 */
	private boolean layoutReady = false;
	private boolean clearFlag = true;
	/**
	 * Previous first-finger point and finger spacing, so that each move and zoom step is applied
	 * relative to the last event.
	 */
	private PointF lastTouchPoint;
	private float lastSpacing;
	private Bitmap sourceBitmap;
	private Bitmap eraserBitmap;
	private Bitmap rgbaBitmap;
	/**
	 * Full-size alpha that drawOntoMatte paints into, so it must be a mutable bitmap.
	 */
	private Bitmap alphaBitmap;
	private Bitmap sceneryBitmap;
	private Bitmap mosaicBitmap;
	private Bitmap monoBitmap;
	/**
	 * Both bounds are scale factors of the container; setBitmaps replaces maxZoom from the brush
	 * settings.
	 */
	private float maxZoom = 4f;
	private float minZoom = 1.0f;
	/**
	 * Despite the name, this is the image-space crop of the visible region, filled by
	 * computeVisibleRegion's first parameter.
	 */
	private RectF visibleRect;
	/**
	 * Upper bound on the long edge of each crop sent to the brush view; setBitmaps replaces it
	 * from the settings.
	 */
	private int maxEdgeLength = 560;
	private ExecutorService executor;
	private GestureDetector gestureDetector;
	private boolean singleMove = false;
	private com.garvenor.tool.module.mat.view.MagicBrushScreenView.ShowType showType;
	Handler uiHandler = new BitmapHandler2(this);

	public MagicBrushView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.initViews();
		this.initGestures();
	}

	public MagicBrushView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews();
		this.initGestures();
	}

	public MagicBrushView(Context context) {
		super(context);
		this.initViews();
		this.initGestures();
	}

	/**
	 * Mosaic and mono layers are built at the rgba size, so all layers share one pixel grid. If
	 * the view already has a width, the canvas is laid out here; otherwise onSizeChanged does it.
	 */
	public void setBitmaps(Bitmap sourceBitmap, Bitmap eraserBitmap,
			Bitmap rgbaBitmap, Bitmap alphaBitmap, Bitmap sceneryBitmap) {
		this.sourceBitmap = sourceBitmap;
		this.eraserBitmap = eraserBitmap;
		this.rgbaBitmap = rgbaBitmap;
		this.alphaBitmap = alphaBitmap;
		this.sceneryBitmap = sceneryBitmap;
		this.mosaicBitmap = ImageBasicOperation.getMosaic(
				this.rgbaBitmap.getWidth(), this.rgbaBitmap.getHeight());
		this.monoBitmap = ImageBasicOperation.getMono(
				this.rgbaBitmap.getWidth(), this.rgbaBitmap.getHeight(), 0, 0,
				255, 255);
		this.visibleRect = new RectF(0, 0, 0, 0);
		if (this.executor == null || this.executor.isShutdown())
			this.executor = Executors.newSingleThreadExecutor();
		this.showType = MagicBrushScreenView.ShowType.Cover;
		this.maxZoom = BrushSettings.getInstance(this.getContext()).maxScale;
		this.maxEdgeLength = BrushSettings.getInstance(this.getContext()).screenLength;
		if (this.getWidth() > 0 && !this.layoutReady)
			this.layoutCanvas();
	}

	/**
	 * Kept here because updateBrushView re-sends it after every re-crop.
	 */
	public void setClearFlag(boolean clearFlag) {
		this.clearFlag = clearFlag;
		this.brushView.setClearFlag(this.clearFlag);
	}

	/**
	 * Stored so updateBrushView can restore it; the brush view then calls back onShowTypeChanged,
	 * which redraws the layers.
	 */
	public void setShowType(
			com.garvenor.tool.module.mat.view.MagicBrushScreenView.ShowType showType) {
		this.showType = showType;
		this.brushView.setShowType(this.showType);
	}

	public com.garvenor.tool.module.mat.view.MagicBrushScreenView.ShowType getShowType() {
		return this.showType;
	}

	/**
	 * An all-black alpha returns rgbaBitmap itself, not a copy, so callers must not recycle the
	 * result while the view still uses it.
	 */
	public Bitmap getMatteResult() {
		if (ImageBasicOperation.isBlackImage(this.alphaBitmap)) {
			return this.rgbaBitmap;
		} else {
			// 获取抠图结果：使用前景图与alpha结合
			return ImageBasicOperation.combineRgbAndAlpha(this.rgbaBitmap,
					this.alphaBitmap);
		}
	}

	public Bitmap getAlphaBitmap() {
		return this.alphaBitmap;
	}

	public Bitmap getRgbaBitmap() {
		return this.rgbaBitmap;
	}

	// 获取处理完后的结果
	public Bitmap getResult() {
		Bitmap result = this.sceneryBitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(this.getMatteResult(), 0, 0, null);
		return result;
	}
	

	public boolean isSingleMove() {
		return singleMove;
	}

	/**
	 * Hiding the overlay lets single-finger touches reach the pan handling instead of drawing.
	 */
	public void setSingleMove(boolean singleMove) {
		this.singleMove = singleMove;
		if (this.singleMove) {
			this.brushView.setVisibility(GONE);
		} else {
			this.brushView.setVisibility(VISIBLE);
		}
	}

	/**
	 * Resized to the rgba size so crops taken with visibleRect line up across all layers.
	 */
	public void setMatteAlpha(Bitmap bitmap) {
		this.alphaBitmap = ImageBasicOperation.resizeImage(bitmap,
				this.rgbaBitmap.getWidth(), this.rgbaBitmap.getHeight());
		if (!this.initPending)
			this.updateBrushView();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Only true on the first layout after layoutCanvas, because updateBrushView clears the
		// flag.
		if (this.layoutReady)
			this.updateBrushView();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// layoutCanvas does nothing until bitmaps exist and the first fit is still pending.
		this.layoutCanvas();
	}

	/**
	 * Runs at most once, because it clears initPending. Both image views fill the container, so
	 * the layers overlap exactly.
	 */
	private void layoutCanvas() {
		if (this.initPending && this.rgbaBitmap != null) {
			IntSize layoutSize = ImageGeometricKits
					.aspectFitSizeInRectangleArea(new IntSize(this.rgbaBitmap),
							new IntSize(this.getWidth(), this.getHeight()));
			this.containerParams.width = layoutSize.width;
			this.containerParams.height = layoutSize.height;
			this.canvasContainer.setLayoutParams(this.containerParams);
			this.topImageView.setLayoutParams(new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			this.bottomImageView.setLayoutParams(new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			this.bottomImageView.setImageBitmap(this.sceneryBitmap);
			this.layoutReady = true;
			this.initPending = false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event first, so a single tap reaches TapListener as well as the
		// cases below.
		this.gestureDetector.onTouchEvent(event);
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (this.singleMove == false) {
				this.touchMode = TouchMode.drawing;
				// Converted to the overlay's coordinates, which drawStroke expects.
				this.brushView.setLastPoint(this.toLocalPoint(event));
			} else {
				this.touchMode = TouchMode.onlyMove;
				this.lastTouchPoint = TouchEventUtil.firstPointOfTwoFinger(event);
			}
			break;
		// Leaving drawing mode takes a fresh anchor and hides the overlay while the view is being
		// transformed. In single-move mode the anchor from DOWN is kept.
		case MotionEvent.ACTION_POINTER_DOWN:
			if (this.singleMove == false) {
				this.touchMode = TouchMode.moveAndZoom;
				this.lastTouchPoint = TouchEventUtil
						.firstPointOfTwoFinger(event);
				this.hideBrushView();
			}
			this.touchMode = TouchMode.moveAndZoom;
			this.lastSpacing = TouchEventUtil.spacingOfTwoFinger(event);
			break;
		case MotionEvent.ACTION_MOVE:
			if (this.touchMode == TouchMode.drawing) {
				PointF point = this.toLocalPoint(event);
				this.brushView.drawStroke(point);
			} else if (this.touchMode == TouchMode.moveAndZoom) {
				// Pinch steps need exactly two pointers; zoom is applied before the move, then the
				// position is clamped.
				if (event.getPointerCount() != 2) break;
				float spacing = TouchEventUtil.spacingOfTwoFinger(event);
				this.applyZoom(spacing);
				PointF movePoint = TouchEventUtil
						.firstPointOfTwoFinger(event);
				this.applyMove(movePoint);
				this.clampPosition();
			}else if (this.touchMode == TouchMode.onlyMove) {
				PointF movePoint = TouchEventUtil
						.firstPointOfTwoFinger(event);
				this.applyMove(movePoint);
				this.clampPosition();
			}
			break;
		// After a pan or zoom, the container is snapped and the visible region re-cropped; after a
		// drawing, the result is refreshed in the background.
		case MotionEvent.ACTION_UP:
			if (this.touchMode == TouchMode.moveAndZoom || this.touchMode == TouchMode.onlyMove) {
				this.clampPosition();
				this.updateBrushView();
			} else if (this.touchMode == TouchMode.drawing) {
				this.refreshInBackground();
			}
			this.touchMode = TouchMode.touchEnd;
		default:
			break;
		}
		return true;
	}

	/**
	 * The spacing ratio is the step factor. Example: at scale 3, spacing 100 growing to 150 asks
	 * for 1.5, which clampZoom cuts to 4/3 so the scale lands on 4.
	 */
	private void applyZoom(float spacing) {
		float checkScale = this.clampZoom(this.canvasContainer.getScaleX(),
				spacing / this.lastSpacing);
		this.canvasContainer.setScaleX(this.canvasContainer.getScaleX()
				* checkScale);
		this.canvasContainer.setScaleY(this.canvasContainer.getScaleY()
				* checkScale);
		this.lastSpacing = spacing;
	}

	private void applyMove(PointF point) {
		// Moves by the first finger's shift since the previous event.
		float x = this.canvasContainer.getX() + point.x - this.lastTouchPoint.x;
		float y = this.canvasContainer.getY() + point.y - this.lastTouchPoint.y;
		this.canvasContainer.setX(x);
		this.canvasContainer.setY(y);
		this.lastTouchPoint = point;
	}

	private void refreshInBackground() {
		this.executor.execute(new ForegroundPostTask(this));
	}

	private void initViews() {
		this.canvasContainer = new FrameLayout(this.getContext());
		this.topImageView = new ImageView(this.getContext());
		this.bottomImageView = new ImageView(this.getContext());
		this.brushView = new MagicBrushScreenView(this.getContext());
		this.brushView.setDelegate(this);
		this.containerParams = new LayoutParams(0, 0);
		this.containerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.brushParams = new LayoutParams(0, 0);
		this.brushParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.addView(this.canvasContainer);
		this.addView(this.brushView);
		this.canvasContainer.addView(this.bottomImageView);
		this.canvasContainer.addView(this.topImageView);
	}

	private void initGestures() {
		this.gestureDetector = new GestureDetector(this.getContext(),
				new TapListener());
	}

	/**
	 * Clamps only when growing from at or below maxZoom or shrinking from at or above minZoom.
	 * Example: current 3, wanted 1.5, max 4 gives 3 × 1.5 = 4.5 > 4, so the wanted scale becomes 4
	 * / 3.
	 */
	private float clampZoom(float currentScale, float wantedScale) {
		if ((currentScale <= this.maxZoom && wantedScale > 1)
				|| (currentScale >= this.minZoom && wantedScale < 1)) {
			if (currentScale * wantedScale < this.minZoom) {
				wantedScale = this.minZoom / currentScale;
			}
			if (currentScale * wantedScale > this.maxZoom) {
				wantedScale = this.maxZoom / currentScale;
			}
		}
		return wantedScale;
	}

	/**
	 * On each axis, a container larger than the view is shifted to close a gap at the top or left
	 * first, then at the bottom or right; a smaller one is centred. Example: view height 1000,
	 * scaled height 1500, top -600 gives bottom 900, offset 100, so top becomes -500.
	 */
	private void clampPosition() {
		float height = ViewOperation.getScaleHeight(this.canvasContainer);
		float width = ViewOperation.getScaleWidth(this.canvasContainer);
		float left = ViewOperation.getScaleX(this.canvasContainer);
		float top = ViewOperation.getScaleY(this.canvasContainer);
		float bottom = ViewOperation.getScaleBottom(this.canvasContainer);
		float right = ViewOperation.getScaleRight(this.canvasContainer);
		if (height > this.getHeight()) {
			float yOffset = 0;
			if (top > 0) {
				yOffset = -top;
			} else if (bottom < this.getHeight()) {
				yOffset = this.getHeight() - bottom;
			}
			ViewOperation.setScaleY(this.canvasContainer, top + yOffset);
		} else {
			ViewOperation.setCenterY(this.canvasContainer,
					ViewOperation.getHeart(this).y);
		}
		if (width > this.getWidth()) {
			float xOffset = 0;
			if (left > 0) {
				xOffset = -left;
			} else if (right < this.getWidth()) {
				xOffset = this.getWidth() - right;
			}
			ViewOperation.setScaleX(this.canvasContainer, left + xOffset);
		} else {
			ViewOperation.setCenterX(this.canvasContainer,
					ViewOperation.getHeart(this).x);
		}
	}

	private void hideBrushView() {
		if (!this.singleMove) {
			this.brushView.setVisibility(GONE);
		}
	}
	
	/**
	 * Arguments to brushView.setBitmaps go by position: the source crop becomes its originalBitmap
	 * parameter, eraser its matte, rgba its cover, alpha its scenery, and the scenery or mosaic
	 * crop its noStrokeCroppedBitmap. Clear flag and show type are re-sent because setBitmaps
	 * resets the brush settings.
	 */
	private void updateBrushView() {
		RectF screenRect = new RectF(0, 0, 0, 0);
		if (this.computeVisibleRegion(this.visibleRect, screenRect)) {
			Bitmap rgbaCrop = this.cropAndScale(this.rgbaBitmap,
					this.visibleRect);
			Bitmap eraserCrop = this.cropAndScale(this.eraserBitmap,
					this.visibleRect);
			Bitmap sourceCrop = this.cropAndScale(this.sourceBitmap,
					this.visibleRect);
			Bitmap alphaCrop = this.cropAndScale(this.alphaBitmap,
					this.visibleRect);
			Bitmap sceneryCrop = null;
			if (this.sceneryBitmap != null) {
				sceneryCrop = this.cropAndScale(this.sceneryBitmap,
						this.visibleRect);
			} else {
				sceneryCrop = this.cropAndScale(this.mosaicBitmap,
						this.visibleRect);
			}
			this.brushParams.width = (int) screenRect.width();
			this.brushParams.height = (int) screenRect.height();
			this.brushView.setBitmaps(sourceCrop, eraserCrop, rgbaCrop,
					alphaCrop, sceneryCrop);
			if (!this.singleMove)
				this.brushView.setVisibility(VISIBLE);
			this.brushView.setLayoutParams(this.brushParams);
			this.brushView.setClearFlag(this.clearFlag);
			this.brushView.setShowType(this.showType);
			// setLayoutParams above triggers a layout, and clearing the flag stops that layout
			// from re-cropping.
			this.layoutReady = false;
		}
	}

	// crop 得到图像坐标下的可见区域，visibleRect 得到屏幕上的可见区域
	private boolean computeVisibleRegion(RectF crop, RectF visibleRect) {
		// A zero-size container, for example before layout, yields false so nothing is cropped.
		RectF container = ViewOperation.getScaleRectF(this.canvasContainer);
		if (container.width() == 0 || container.height() == 0)
			return false;
		RectF screen = new RectF(0, 0, this.getWidth(), this.getHeight());
		PointF leftTop = new PointF(Math.max(0, -container.left), Math.max(0,
				-container.top));
		// Image pixels per container pixel, applied to both axes. Example: container left -200,
		// width 2000, rgba width 1000, view width 1080 give scale 0.5, with crop left 100 and
		// right (200 + 1080) × 0.5 = 640.
		float scale = this.rgbaBitmap.getWidth() / container.width();
		visibleRect.setIntersect(container, screen);
		crop.left = leftTop.x * scale;
		crop.top = leftTop.y * scale;
		crop.right = (leftTop.x + visibleRect.width()) * scale;
		crop.bottom = (leftTop.y + visibleRect.height()) * scale;
		return true;
	}

	/**
	 * The start and size are rounded up, then the size is trimmed so the region stays inside the
	 * bitmap. Example: left 100.2 starts at 101. The crop is then scaled so its long edge is at
	 * most maxEdgeLength.
	 */
	private Bitmap cropAndScale(Bitmap bitmap, RectF crop) {
		int startX = (int) Math.ceil(crop.left);
		int startY = (int) Math.ceil(crop.top);
		int width = (int) Math.ceil(crop.width());
		int height = (int) Math.ceil(crop.height());
		if (startX + width > bitmap.getWidth())
			width = bitmap.getWidth() - startX;
		if (startY + height > bitmap.getHeight())
			height = bitmap.getHeight() - startY;
		Bitmap cropedBitmap = Bitmap.createBitmap(bitmap, startX, startY,
				width, height);
		IntSize size = ImageGeometricKits
				.scaleImageSizeLongEdgeNoMoreThanLength(cropedBitmap,
						this.maxEdgeLength);
		return Bitmap.createScaledBitmap(cropedBitmap, size.width, size.height,
				true);
	}

	/**
	 * Stretches the overlay's smaller matte back over the full-size image region it was cropped
	 * from.
	 */
	private void drawOntoMatte(Bitmap matte) {
		Canvas canvas = new Canvas(this.alphaBitmap);
		canvas.drawBitmap(matte, null, this.visibleRect, null);
	}

	/**
	 * Cover shows the mono layer masked by alpha over the rgba image at half opacity; Eraser and
	 * Scenery show the matte result over the mosaic or the scenery.
	 */
	private void updateDisplay() {
		switch (this.brushView.getShowType()) {
		case Cover:
			this.topImageView.setImageBitmap(ImageBasicOperation
					.combineRgbAndAlpha(this.monoBitmap, this.alphaBitmap));
			this.bottomImageView.setImageBitmap(this.rgbaBitmap);
			this.topImageView.setAlpha(0.5f);
			break;
		case Eraser:
			this.bottomImageView.setImageBitmap(this.mosaicBitmap);
			this.topImageView.setImageBitmap(this.getMatteResult());
			this.topImageView.setAlpha(1f);
			break;
		case Scenery:
			this.bottomImageView.setImageBitmap(this.sceneryBitmap);
			this.topImageView.setImageBitmap(this.getMatteResult());
			this.topImageView.setAlpha(1f);
			break;
		default:
			break;
		}
	}

	final Bitmap getForeBitmap() {
		// Merges the overlay's latest strokes first, so the returned layer includes them.
		this.drawOntoMatte(this.brushView.getMatteAlpha());
		Bitmap bitmap = null;
		switch (this.brushView.getShowType()) {
		case Cover:
			bitmap = ImageBasicOperation.combineRgbAndAlpha(this.monoBitmap,
					this.alphaBitmap);
			break;
		case Eraser:
			bitmap = this.getMatteResult();
			break;
		case Scenery:
			bitmap = this.getMatteResult();
			break;
		default:
			break;
		}
		return bitmap;
	}

	@Override
	public void onShowTypeChanged(MagicBrushScreenView view) {
		this.updateDisplay();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Replaces an executor that onDetachedFromWindow shut down, so background refreshes work
		// after reattaching.
		if (this.executor != null && this.executor.isShutdown())
			this.executor = Executors.newSingleThreadExecutor();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (this.executor != null)
			this.executor.shutdown();
	}

	/**
	 * Subtracts the overlay's left and top so the point is in the coordinates the brush view
	 * paints in.
	 */
	private PointF toLocalPoint(MotionEvent event) {
		PointF result = TouchEventUtil.getPointFFromEvent(event);
		result.x = result.x - this.brushView.getLeft();
		result.y = result.y - this.brushView.getTop();
		return result;
	}

	private void recycleBitmap(Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled())
			bitmap.recycle();
	}
	
	/**
	 * The fields still reference the recycled bitmaps afterwards, so call this only when the view
	 * is finished.
	 */
	public void recycleAll() {
		this.recycleBitmap(this.sourceBitmap);
		this.recycleBitmap(this.eraserBitmap);
		this.recycleBitmap(this.rgbaBitmap);
		this.recycleBitmap(this.alphaBitmap);
		this.recycleBitmap(this.sceneryBitmap);
		this.recycleBitmap(this.mosaicBitmap);
		this.recycleBitmap(this.monoBitmap);
	}

	/**
	 * A tap paints synchronously through paintAt, then the same background refresh used after
	 * drawing merges the result.
	 */
	private class TapListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapUp(MotionEvent event) {
			MagicBrushView.this.brushView
					.paintAt(MagicBrushView.this.toLocalPoint(event));
			MagicBrushView.this.refreshInBackground();
			return true;
		}
	}
}
