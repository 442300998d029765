/*
 * Touch-driven matte painting view. It maps touch strokes from view pixels to image pixels, feeds
 * them to an AlphaMagicBrush and submits a PaintingRunnable for each painted point to a
 * single-thread executor. Images must be set before the first size change, because onSizeChanged
 * sets up the brush only once, from the bitmaps set at that time, and posts the first result to
 * the handler. Each accepted move schedules a MatteUpdateTask every 60 ms on a shared Timer until
 * ACTION_UP cancels it. release closes the executor, then frees the brush and the bitmaps.
 */
package com.garvenor.tool.module.mask.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.garvenor.imageprocessingkit.androidextensions.TJUtil;
import com.garvenor.imageprocessingkit.oldkits.AlphaMagicBrush;
import com.garvenor.tool.module.mask.gesture.PointMath2;
import com.garvenor.tool.module.mask.gesture.TouchGestureUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AlphaPaintingView extends ShowImageView {
	/**
	 * Receives the initial matte bitmap from onSizeChanged through TJUtil.sentHandlerInfoDelay.
	 */
	Handler handler;
	/**
	 * Set false on the first onSizeChanged, before the image check, so later resizes never set up
	 * the brush again, even if the images were missing the first time.
	 */
	boolean needsInit;
	/**
	 * Single-thread executor, so painting tasks run one at a time in the order they were
	 * submitted.
	 */
	ExecutorService executor;
	/**
	 * Null when no stroke is running. startTimer creates it on demand, and stopTimer cancels it
	 * and drops it.
	 */
	Timer timer;
	/**
	 * Brush radius in view pixels; computeBrushRadius multiplies it by imageScale to get image
	 * pixels.
	 */
	private final int baseRadius;
	/**
	 * Divisor that turns the radius into the interpolation step, and also the step's upper bound.
	 */
	private final int maxStep;
	private final int touchSlop;
	private final int nearSlop;
	private final int timerPeriod;

	AlphaMagicBrush brush;
	private PointF lastPoint;
	private Bitmap sourceImage;
	private Bitmap maskImage;
	private Bitmap extraImage;
	/**
	 * View width divided by image width. toImagePoint divides touch coordinates by it, and it
	 * stays 1.0 until onSizeChanged finds both images.
	 */
	private float displayScale;
	/**
	 * Image width divided by view width, the inverse of displayScale; set by updateScale.
	 */
	private float imageScale;
	private float scaledBaseRadius;
	/**
	 * Spacing in view pixels between interpolated stroke points. Each computeBrushRadius call
	 * overwrites it.
	 */
	private float stepSize;

	public AlphaPaintingView(Context context) {
		super(context);
		this.baseRadius = 64;
		this.maxStep = 24;
		this.touchSlop = 3;
		this.nearSlop = 2;
		this.timerPeriod = 60;
		this.timer = null;
		this.executor = null;
		this.brush = null;
		this.sourceImage = null;
		this.maskImage = null;
		this.extraImage = null;
		this.displayScale = 1.0F;
		this.imageScale = 1.0F;
		this.scaledBaseRadius = 0.0F;
		this.stepSize = 0.0F;
		this.needsInit = true;
		this.handler = new MatteMessageHandler(this);
		// Creates the executor and brush at construction, so brush setters and undo work before
		// any layout.
		ensureResources();
	}

	public AlphaPaintingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.baseRadius = 64;
		this.maxStep = 24;
		this.touchSlop = 3;
		this.nearSlop = 2;
		this.timerPeriod = 60;
		this.timer = null;
		this.executor = null;
		this.brush = null;
		this.sourceImage = null;
		this.maskImage = null;
		this.extraImage = null;
		this.displayScale = 1.0F;
		this.imageScale = 1.0F;
		this.scaledBaseRadius = 0.0F;
		this.stepSize = 0.0F;
		this.needsInit = true;
		this.handler = new MatteMessageHandler(this);
		ensureResources();
	}

	public AlphaPaintingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.baseRadius = 64;
		this.maxStep = 24;
		this.touchSlop = 3;
		this.nearSlop = 2;
		this.timerPeriod = 60;
		this.timer = null;
		this.executor = null;
		this.brush = null;
		this.sourceImage = null;
		this.maskImage = null;
		this.extraImage = null;
		this.displayScale = 1.0F;
		this.imageScale = 1.0F;
		this.scaledBaseRadius = 0.0F;
		this.stepSize = 0.0F;
		this.needsInit = true;
		this.handler = new MatteMessageHandler(this);
		ensureResources();
	}

	/**
	 * Bitmaps of different sizes are ignored without notice, and the previous images stay in
	 * place.
	 */
	public void setImages(Bitmap sourceBitmap, Bitmap maskBitmap){
		if(sourceBitmap.getWidth() != maskBitmap.getWidth()){
			return;
		}
		else if(sourceBitmap.getHeight() != maskBitmap.getHeight()){
			return;
		}
		this.sourceImage = sourceBitmap;
		this.maskImage = maskBitmap;

	}

	/**
	 * Same size rule as setImages, but all three bitmaps must match. A non-null extra image also
	 * switches onSizeChanged to the three-image brush setup.
	 */
	public void setImagesWithExtra(Bitmap sourceBitmap, Bitmap maskBitmap, Bitmap extraBitmap){
		Log.d("test", sourceBitmap.getWidth()+"|"+maskBitmap.getWidth()+"|"+extraBitmap.getWidth());
		if(sourceBitmap.getWidth()!= maskBitmap.getWidth()){
			return;
		}
		else if(sourceBitmap.getHeight()!= maskBitmap.getHeight()){
			return;
		}
		else if(maskBitmap.getWidth() != extraBitmap.getWidth()){
			return;
		}
		else if(maskBitmap.getHeight() != extraBitmap.getHeight()){
			return;
		}
		this.sourceImage = sourceBitmap;
		this.maskImage = maskBitmap;
		this.extraImage = extraBitmap;
	}

	/**
	 * The executor is closed through TJUtil before the brush and bitmaps that queued tasks may use
	 * are released. Nothing recreates the executor or brush afterwards, because ensureResources
	 * runs only in the constructors.
	 */
	public void release() {
		TJUtil.closeAndWaittingThreadFinished(this.executor);
		this.executor = null;
		this.brush.releaseParameters();
		this.brush = null;
		releaseBitmaps();
	}

	/**
	 * size divides the scaled base radius, so a larger value gives a smaller brush. For example,
	 * imageScale 2 and size 4 give 64*2/4 = 32 image pixels. The call also changes stepSize.
	 */
	public void setBrushSize(float size) {
		this.brush.setRadius(computeBrushRadius(size));
	}

	public void setClearBrushFlag(boolean flag) {
		this.brush.setClearBrushFlag(flag);
	}

	/**
	 * Returns true when the brush has nothing to undo (brush.undo gave null). Otherwise it shows
	 * the restored bitmap and returns false.
	 */
	public boolean undo() {
		boolean isempty = false;
		Bitmap bitmap = this.brush.undo();
		if(bitmap == null){
			isempty = true;
		}else{
			replaceImage(bitmap);
		}
		return isempty;
	}

	public Bitmap getMatteImage() {
		return this.brush.getMatteImage();
	}

	public Bitmap getMatteAlphaImage() {
		return this.brush.getMatteAlphaImage();
	}

	public Bitmap getMatteChangIngAlphaImage() {
		return this.brush.getMatteChangingAlphaImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if(!this.needsInit) return;
		this.needsInit = false;
		// updateScale reads sourceImage's width, so an image must be set before the first layout.
		updateScale();
		if(this.extraImage == null){
			if(imagesMissing()) return;
			// Factor 2 starts at half the scaled base radius. For a 1080-px view and a 2160-px
			// image, imageScale is 2, so the radius is 64*2/2 = 64 and stepSize is 64/24 ≈ 2.67.
			Bitmap bitmap = this.brush.initialParameters(this.sourceImage, this.maskImage, computeBrushRadius(2));
			TJUtil.sentHandlerInfoDelay(this.handler, bitmap);
		}else{
			if(imagesMissing()) return;
			Bitmap bitmap = this.brush.initialParameters(this.sourceImage, this.maskImage, this.extraImage, computeBrushRadius(2));
			TJUtil.sentHandlerInfoDelay(this.handler, bitmap);
		}
		// Continuing the example, 1080/2160 = 0.5, so touch x 300 becomes image x 600.
		this.displayScale = getWidth()*1.0F/ sourceImage.getWidth();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			// The brush state is saved once per stroke, before any painting call of that stroke.
			this.brush.saveCurrentOperation();
			this.lastPoint = TouchGestureUtil.pointPosition(event);
			break;
		case MotionEvent.ACTION_MOVE:
			PointF currentPoint = TouchGestureUtil.pointPosition(event);

			// Moves under 2 view pixels are skipped and lastPoint is kept, so small jitters add up
			// until the finger has moved far enough.
			if(!isNearLast(currentPoint)){
				// Moves of 2 up to 3 pixels paint only the current point. Longer moves are filled
				// from lastPoint with interpolated points, so fast swipes leave no gaps.
				if(isCloseToLast(currentPoint)){
					Point point = toImagePoint(currentPoint);
					// A point outside the image ends this event early: no timer is started and
					// lastPoint stays unchanged.
					if(TJUtil.isLocationNotInImage(point, this.sourceImage)){
						break;
					}
					this.brush.painting(point.y, point.x);
					paintAt(point);
				}else{
					ArrayList<PointF> pointList = interpolatePoints(this.lastPoint, currentPoint);
					for (PointF pointF:pointList){
						Point point = toImagePoint(pointF);
						// Interpolated points outside the image are skipped one by one, while the
						// rest of the segment is still painted.
						if(!TJUtil.isLocationNotInImage(point, this.sourceImage)){
							this.brush.painting(point.y, point.x);
							paintAt(point);
						}
					}
				}
				// Every accepted move schedules another MatteUpdateTask on the same Timer, and
				// stopTimer cancels them all together.
				startTimer();
				this.lastPoint = currentPoint;
			}
			break;
		case MotionEvent.ACTION_UP:
			stopTimer();
			break;
		case MotionEvent.ACTION_CANCEL:
		default:
		}
		// Always consumes the event, so the view keeps receiving the whole gesture after
		// ACTION_DOWN.
		return true;
	}

	private void ensureResources(){
		if(this.executor == null) this.executor = Executors.newSingleThreadExecutor();
		if(this.brush == null) this.brush = new AlphaMagicBrush();
	}

	private boolean imagesMissing(){
		return this.sourceImage == null || this.maskImage == null;
	}

	/**
	 * Must run before computeBrushRadius, which reads imageScale.
	 */
	public void updateScale(){
		this.imageScale = (float)this.sourceImage.getWidth()*1.0F/getWidth();
		this.scaledBaseRadius = this.baseRadius*this.imageScale;

	}

	// Radius in image pixels, clamped to [2, 128]; also derives the interpolation step, clamped to [1, maxStep].
	private int computeBrushRadius(float factor){
		float radius = this.baseRadius*this.imageScale;
		radius /= factor;
		this.stepSize = radius / this.maxStep;
		// stepSize comes from the unclamped radius. A radius of 1 gives 1/24, which is then raised
		// to 1.
		if(radius<2.0F) radius = 2.0F;
		if(radius>128.0F) radius = 128.0F;
		if(this.stepSize<1.0F) this.stepSize = 1.0F;
		if(this.stepSize>this.maxStep) this.stepSize = this.maxStep;
		return (int)radius;
	}

	private boolean isCloseToLast(PointF currentPoint){
		float distance = PointMath2.distance(this.lastPoint, currentPoint);
		return distance<3;
	}

	private boolean isNearLast(PointF currentPoint){
		float distance = PointMath2.distance(this.lastPoint, currentPoint);
		return distance<2;
	}

	/**
	 * Divides by displayScale and truncates towards zero, so positive fractional coordinates round
	 * down.
	 */
	private Point toImagePoint(PointF point){
		float x = point.x /this.displayScale;
		float y = point.y /this.displayScale;
		return new Point((int)x, (int)y);
	}

	/**
	 * Any exception while submitting, such as a rejected task, is printed and that point is
	 * dropped.
	 */
	private void paintAt(Point point){
		try{
			this.executor.execute(new PaintingRunnable(this, point));
		}catch(Exception e){
			System.out.println("error");
		}
	}

	// Walks along the dominant axis from start towards finish in steps of stepSize.
	private ArrayList<PointF> interpolatePoints(PointF start, PointF finish){
		float step = 0;
		ArrayList<PointF> pointList = new ArrayList<>();
		float dx = PointMath2.absDx(start, finish);
		float dy = PointMath2.absDy(start, finish);
		float xDirection = PointMath2.dx(finish, start);
		float yDirection = PointMath2.dy(finish, start);
		if(dx > dy){
			// For example, xDirection 10, yDirection 4 and stepSize 3 give steps 0, 3, 6 and 9.
			// The points are offset from start by (0,0), (3,1.2), (6,2.4) and (9,3.6); the step
			// that reaches 10 is never added.
			float k = yDirection/(xDirection);
			if(xDirection >= 0){
				while(step < xDirection){
					float x = start.x + step;
					float y = start.y + step*k;
					PointF point = new PointF(x, y);
					pointList.add(point);
					step += this.stepSize;
				}
			}else{
				// In the negative direction the step counts down, so the points still move towards
				// finish.
				while (step > xDirection){
					float x = start.x + step;
					float y = start.y + step*k;
					PointF point = new PointF(x, y);
					pointList.add(point);
					step -= this.stepSize;
				}
			}
		}else{
			// Here the y distance is at least the x distance. When both are zero, the loop never
			// runs and an empty list is returned.
			float k = xDirection/yDirection;
			if(yDirection >= 0){
				while (step < yDirection){
					float y = start.y + step;
					float x = start.x + step*k;
					PointF point = new PointF(x, y);
					pointList.add(point);
					step += this.stepSize;
				}
			}else{
				while (step > yDirection){
					float y = start.y + step;
					float x = start.x + step*k;
					PointF point = new PointF(x, y);
					pointList.add(point);
					step -= this.stepSize;
				}
			}
		}
		return pointList;
	}

	private void startTimer(){
		if(this.timer == null) this.timer = new Timer();
		// Scheduled with no initial delay on the Timer's own background thread.
		this.timer.scheduleAtFixedRate(new MatteUpdateTask(this), 0, this.timerPeriod);
	}

	public void stopTimer(){
		if (this.timer != null) {
			// A cancelled Timer cannot schedule again, so it is nulled and the next startTimer
			// creates a new one.
			this.timer.cancel();
			this.timer.purge();
			this.timer = null;
		}
	}

	private void releaseBitmaps(){
		TJUtil.freeBitmap(this.sourceImage);
		TJUtil.freeBitmap(this.maskImage);
		TJUtil.freeBitmap(this.extraImage);
		// Fields are nulled after freeing, so imagesMissing reports true from then on.
		this.sourceImage = null;
		this.maskImage = null;
		this.extraImage = null;
		System.gc();
	}

}
