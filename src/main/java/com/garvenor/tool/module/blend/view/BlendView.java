/*
 * Shows a blend bitmap layered over a base bitmap and lets the user drag, pinch-zoom and rotate
 * it, handing each transform and blend mode to an ImageBlender. On the first size change, and only
 * if both bitmaps are set, onSizeChanged lays out two equally sized, centered image views and
 * prepares the blender. Touch events update the blender at once and start a Timer whose
 * RefreshTask queues a BlendRunnable on a single-thread executor; the rendered image returns
 * through ResultHandler. The blend-mode and mask methods instead refresh the foreground
 * synchronously. applyBlendResult and resetBlend tear down the blender and views, then rebuild
 * them through initComponents.
 */
package com.garvenor.tool.module.blend.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvenor.imageprocessingkit.androidextensions.TJUtil;
import com.garvenor.imageprocessingkit.oldkits.ImageBlender;

import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BlendView extends RelativeLayout {
    public boolean touchEnabled = true;//是否允许触摸操作
    /**
     * Period in milliseconds, but RefreshTask cancels the timer on its first run, which happens at
     * once, so one render is queued per timer start.
     */
    private final int timerPeriod = 60;

    private ImageView backgroundView;
    /**
     * Package-private so ResultHandler can put rendered images on it; it sits above
     * backgroundView.
     */
    ShowImageView foregroundView;

    private Bitmap base = null;
    private Bitmap blend = null;

    private Point imageSize;

    /**
     * Non-null while a refresh is scheduled; touch events start a new timer only when this is
     * null.
     */
    private volatile Timer timer = null;
    /**
     * Single-threaded, so renders run one at a time in submission order; set to null on teardown
     * so initComponents builds a new one.
     */
    private ExecutorService executor = null;

    /**
     * Package-private so BlendRunnable can read the show image from the executor thread; null
     * after release and inside resetBlender.
     */
    ImageBlender imageBlender = null;

    private enum TouchMode {
        NONE, DRAG, ZOOM
    }

    private TouchMode touchMode = TouchMode.NONE;
    /**
     * Blend offset in pixels, changed in place during drags; resetBlender replaces it with (0, 0),
     * and setTransform replaces it with the caller's point.
     */
    private Point translate = null;

    private PointF lastTouch = null;

    /**
     * Set by prepareBlend from the two bitmaps, then multiplied by pinch gestures.
     */
    private float scale = 1.0f;
    /**
     * Accumulates the negative of finger rotation; getAbsoluteDegree and getResultImage flip the
     * sign back.
     */
    private float degree = 0.0f;
    /**
     * A percentage: foreground alpha is 1 - transparency/100, so 25 gives 0.75, and the default 1
     * gives 0.99.
     */
    private float transparency = 1.0f;


    /**
     * Finger spacing and angle at the previous two-finger event, seeded on ACTION_POINTER_DOWN, so
     * each move applies only the change since then.
     */
    private float lastSpacing = 0.0f;
    private float lastRotation = 0.0f;

    /**
     * Code for applyBlendMode, numbered 1 to 15; the default 10 selects overlay. setBlendMode uses
     * a different numbering and leaves this field unchanged.
     */
    public int blendMode = 10;

    /**
     * True until the first onSizeChanged, so the automatic layout and preparation run once.
     */
    boolean pendingLayout = true;

    public BlendView(Context context) {
        super(context);
        initComponents();
    }

    public BlendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initComponents();
    }

    public BlendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initComponents();
    }

    /**
     * Created with Handler's no-argument constructor during field initialization, so it binds to
     * the Looper of the thread that constructs the view and handles results there.
     */
    Handler resultHandler = new ResultHandler(this);

    public ImageView getBackgroundView() {
        return backgroundView;
    }

    public ShowImageView getForegroundView() {
        return foregroundView;
    }

    public Bitmap getBase() {
        return base;
    }

    public void setBase(Bitmap image) {
        base = image;
    }

    public Bitmap getBlend() {
        return blend;
    }

    /**
     * Also re-enables touch for the new blend.
     */
    public void setBlend(Bitmap image) {
        touchEnabled = true;
        blend = image;
    }

    /**
     * Does nothing unless both bitmaps are set; otherwise it reinitialises the blender from them
     * and applies blendMode.
     */
    public void prepareBlend() {
        if(isImageMissing()) {
            return;
        }

        // Overwrites any scale left by earlier gestures or setTransform.
        scale = TJUtil.calculateRelativeScale(blend, base);
        imageBlender.initBase(base);
        imageBlender.initBlend(blend, scale);
        applyBlendMode();
        TJUtil.sentHandlerInfoDelay(resultHandler, imageBlender.getShowImage());
    }

    /**
     * Blends without refreshing the foreground; codes outside 1 to 15 do nothing, and difference
     * and exclusion have no code here.
     */
    public void applyBlendMode() {
        switch (blendMode) {
            case 1: {
                imageBlender.normal();
            } break;
            case 2: {
                imageBlender.darken();
            } break;
            case 3: {
                imageBlender.lighten();
            } break;
            case 4: {
                imageBlender.mltiply();
            } break;
            case 5: {
                imageBlender.colorBurn();
            } break;
            case 6: {
                imageBlender.linerBurn();
            } break;
            case 7: {
                imageBlender.screen();
            } break;
            case 8: {
                imageBlender.colorDodge();
            } break;
            case 9: {
                imageBlender.linearDodge();
            } break;
            case 10: {
                imageBlender.overlay();
            } break;
            case 11: {
                imageBlender.softLight();
            } break;
            case 12: {
                imageBlender.hardLight();
            } break;
            case 13: {
                imageBlender.vivdLight();
            } break;
            case 14: {
                imageBlender.linearLight();
            } break;
            case 15: {
                imageBlender.pinLight();
            } break;
        }
    }

    /**
     * Flags start at 0, so 9 runs overlay, the mode blendMode 10 selects; flags outside 0 to 16 do
     * nothing. blendMode is not updated, so a later resetBlend reapplies blendMode rather than
     * this flag.
     */
    public void setBlendMode(int flag) {
        switch (flag) {
            case 0: {
                applyNormal();
            } break;
            case 1: {
                applyDarken();
            } break;
            case 2: {
                applyLighten();
            } break;
            case 3: {
                applyMultiply();
            } break;
            case 4: {
                applyColorBurn();
            } break;
            case 5: {
                applyLinearBurn();
            } break;
            case 6: {
                applyScreen();
            } break;
            case 7: {
                applyColorDodge();
            } break;
            case 8: {
                applyLinearDodge();
            } break;
            case 9: {
                applyOverlay();
            } break;
            case 10: {
                applySoftLight();
            } break;
            case 11: {
                applyHardLight();
            } break;
            case 12: {
                applyVividLight();
            } break;
            case 13: {
                applyLinearLight();
            } break;
            case 14: {
                applyPinLight();
            } break;
            case 15: {
                applyDifference();
            } break;
            case 16: {
                applyExclusion();
            } break;
        }

    }


    /**
     * Merges the blended image into the base, which then becomes the new base.
     */
    public Bitmap applyBlendResult() {
        Bitmap image = null;
        if(isImageMissing())
            return image;

        // The executor is handed off and dropped before the blender goes; nulling it lets
        // initComponents create a fresh one.
        TJUtil.closeAndWaittingThreadFinished(executor);
        executor = null;

        // Must come before resetBlender, which clears the blender, scale, degree and translate
        // that getResultImage reads, and before base is freed, since the result is drawn onto
        // base.
        image = getResultImage();
        resetBlender();
        // The merged image becomes base and blend stays null, so isImageMissing is true until
        // setBlend supplies a new blend.
        TJUtil.freeBitmap(base);
        TJUtil.freeBitmap(blend);
        base = image;
        blend = null;
        // Rebuilds the views, blender and executor dropped above, then reapplies the kept
        // transparency to the new foreground view.
        initComponents();
        foregroundView.setAlpha(1.0f - (transparency / 100));
        layoutImageViews();
        return image;
    }

    /**
     * Keeps both bitmaps but discards the transform and blender state, then rebuilds and prepares
     * again with blendMode and a newly computed scale.
     */
    public void resetBlend() {
        if (isImageMissing()) {
            return;
        }

        TJUtil.closeAndWaittingThreadFinished(executor);
        executor = null;
        resetBlender();
        initComponents();
        foregroundView.setAlpha(1.0f - (transparency / 100));
        layoutImageViews();
        prepareBlend();
    }

    /**
     * Leaves imageBlender and executor null without calling initComponents, so nothing that uses
     * the blender may be called afterwards.
     */
    public void release() {
        TJUtil.closeAndWaittingThreadFinished(executor);
        executor = null;
        imageBlender.releaseParameter();
        releaseBitmaps();
        imageBlender = null;
    }

    /**
     * alpha is a percentage; 40 sets the foreground alpha to 0.6, and getResultImage uses the same
     * value.
     */
    public void setTransparencyValue(float alpha) {
        transparency = alpha;
        foregroundView.setAlpha(1.0f - (transparency / 100));
    }

    public float getAbsoluteDegree() {
        return (-degree);
    }

    public float getAbsoluteScale() {
        return scale;
    }

    /**
     * Returns the live object, so later drags change what the caller holds.
     */
    public Point getAbsoluteTranslate() {
        return translate;
    }

    public float getTransparencyValue() {
        return transparency;
    }

    /**
     * translate must be non-null and is kept by reference. Unlike the touch path, values are not
     * read back from the blender and the foreground is not refreshed.
     */
    public void setTransform(float scale, float degree, Point translate) {
        this.scale = scale;
        this.degree = degree;
        this.translate = translate;
        imageBlender.blenderTranslate(this.translate.x, this.translate.y);
        imageBlender.blenderRotate(this.degree);
        imageBlender.blenderScale(this.scale);
    }

    /**
     * Both mask methods pass the mask to the blender, then redraw the foreground on the calling
     * thread.
     */
    public void changeBlendAlpha(Bitmap mask) {
       imageBlender.changingBlendAlpha(mask);
        foregroundView.updateImage(imageBlender.getShowImage());
    }

    public void copyBlendAlpha(Bitmap mask) {
        imageBlender.copyBlendAlpha(mask);
        foregroundView.updateImage(imageBlender.getShowImage());
    }

    public Bitmap getBlendAlphaImage() {
        return imageBlender.getBlendAlphaImage();
    }

    public Bitmap getBlendResultImage() {
        return imageBlender.getBlendResultImage();
    }

    public Bitmap getBlendResultRGBImage() {
        return imageBlender.getBlendResultRGBImage();
    }

    public Bitmap getBlendResultAplhaImage() {
        return imageBlender.getBlendResultAplhaImage();
    }

    /**
     * Alpha runs from 0 to 255: transparency 25 gives (int)(255 * 0.75) = 191.
     */
    public Bitmap getResultImage() {
        return TJUtil.redrawForeImageOnBackImage(imageBlender.getBlendResultImage(), base,
                -degree, scale, translate, (int)(255 * (1.0f - (transparency / 100))));
    }

    /**
     * Each apply method runs one blend and updates the foreground synchronously; ShowImageView
     * recycles the bitmap it showed before.
     */
    public void applyNormal() {
        imageBlender.normal();
        foregroundView.updateImage(imageBlender.getShowImage());
    }

    public void applyDarken() {
        imageBlender.darken();
        foregroundView.updateImage(imageBlender.getShowImage());
    }

    public void applyLighten() {
        imageBlender.lighten();
        foregroundView.updateImage(imageBlender.getShowImage());
    }

    public void applyMultiply() {
        imageBlender.mltiply();
        foregroundView.updateImage(imageBlender.getShowImage());
    }

    public void applyColorBurn() {
        imageBlender.colorBurn();
        foregroundView.updateImage(imageBlender.getShowImage());
    }

    public void applyLinearBurn() {
        imageBlender.linerBurn();
        foregroundView.updateImage(imageBlender.getShowImage());
    }

    public void applyScreen() {
        imageBlender.screen();
        foregroundView.updateImage(imageBlender.getShowImage());
    }

    public void applyColorDodge() {
        imageBlender.colorDodge();
        foregroundView.updateImage(imageBlender.getShowImage());
    }

    public void applyLinearDodge() {
        imageBlender.linearDodge();
        foregroundView.updateImage(imageBlender.getShowImage());
    }

    public void applyOverlay() {
        imageBlender.overlay();
        foregroundView.updateImage(imageBlender.getShowImage());
    }

    public void applySoftLight() {
        imageBlender.softLight();
        foregroundView.updateImage(imageBlender.getShowImage());
    }

    public void applyHardLight() {
        imageBlender.hardLight();
        foregroundView.updateImage(imageBlender.getShowImage());
    }

    public void applyVividLight() {
        imageBlender.vivdLight();
        foregroundView.updateImage(imageBlender.getShowImage());
    }

    public void applyLinearLight() {
        imageBlender.linearLight();
        foregroundView.updateImage(imageBlender.getShowImage());
    }

    public void applyPinLight() {
        imageBlender.pinLight();
        foregroundView.updateImage(imageBlender.getShowImage());
    }

    public void applyDifference() {
        imageBlender.difference();
        foregroundView.updateImage(imageBlender.getShowImage());
    }

    public void applyExclusion() {
        imageBlender.exclusion();
        foregroundView.updateImage(imageBlender.getShowImage());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The flag is cleared before the image check, so if a bitmap is missing at the first size
        // change, later changes do not retry; call layoutImageViews and prepareBlend directly.
        if(pendingLayout) {
            pendingLayout = false;

            if (isImageMissing()) {
                return;
            }

            layoutImageViews();
            prepareBlend();
        }
    }

    /**
     * When touch is enabled every event is consumed. Moves update the blender at once, while the
     * rendered image arrives later through timer, executor and handler.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on ACTION_DOWN means the rest of that gesture is not delivered here.
        if (!touchEnabled) {
            return false;
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                // A render is queued only when no timer is pending; the timer cancels itself on
                // its first run, so the next event starts another.
                if(timer == null) {
                    startTimer();
                }

                touchMode = TouchMode.DRAG;
                lastTouch.x = event.getX();
                lastTouch.y = event.getY();
            } break;
            case MotionEvent.ACTION_MOVE: {
                if(timer == null) {
                    startTimer();
                }
                if (touchMode == TouchMode.DRAG) {
                    // Movement since the last event is added as whole pixels, then replaced by the
                    // blender's values, so translate follows any adjustment the blender makes. For
                    // example, x moving from 100.0 to 112.7 adds 12.
                    translate.x += (int) (event.getX() - lastTouch.x);
                    translate.y += (int) (event.getY() - lastTouch.y);
                    imageBlender.blenderTranslate(translate.x, translate.y);
                    translate.x = imageBlender.getBlenderTranslateX();
                    translate.y = imageBlender.getBlenderTranslateY();
                    lastTouch.x = event.getX();
                    lastTouch.y = event.getY();

                } else if (touchMode == TouchMode.ZOOM) {
                    float space = TJUtil.spacing(event);
                    // Spacing growing from 100 to 150 multiplies scale by 1.5; the blender's scale
                    // is then read back.
                    scale *= space / lastSpacing;
                    imageBlender.blenderScale(scale);
                    scale = imageBlender.getBlenderScale();
                    lastSpacing = space;

                    float rotation = TJUtil.rotation(event);
                    // Degree moves opposite to the change in finger angle and, unlike scale, is
                    // not read back.
                    degree -= rotation - lastRotation;
                    imageBlender.blenderRotate(degree);
                    lastRotation = rotation;
                }
            }break;
            case MotionEvent.ACTION_UP: {
                touchMode = TouchMode.NONE;
                stopTimer();
            }break;
            // Lifting either of two fingers ends the zoom, and the remaining finger does not drag
            // until a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP: {
                touchMode = TouchMode.NONE;
                stopTimer();
            }break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                if(timer == null) {
                    startTimer();
                }
                touchMode = TouchMode.ZOOM;
                // Seeding here makes the first move measure from where the second finger landed.
                lastSpacing = TJUtil.spacing(event);
                lastRotation = TJUtil.rotation(event);
            }break;
        }
        return true;
    }

    /**
     * Creates only the members that are null, so repeated calls keep existing objects and rebuild
     * whatever resetBlender or a teardown dropped. Because the constructors call it, lastTouch and
     * translate exist before any touch.
     */
    private void initComponents() {
        if (backgroundView == null)
            backgroundView = new ImageView(getContext());

        if (foregroundView == null)
            foregroundView = new ShowImageView(getContext());

        if (executor == null)
            executor = Executors.newSingleThreadExecutor();

        if (imageBlender == null)
            imageBlender = new ImageBlender();

        if (lastTouch == null)
            lastTouch = new PointF(0.0f, 0.0f);

        if (translate == null)
            translate = new Point(0, 0);
    }

    boolean isImageMissing() {
        return base == null || blend == null;
    }

    /**
     * Sizes both views to base fitted in this view's current size and centers them, so the
     * foreground lies over the background. Needs a measured size, and the views must not already
     * have a parent, which resetBlender ensures by removing them.
     */
    public void layoutImageViews() {
        if(base != null) {
            imageSize = TJUtil.aspectFitImageInRectangleArea(base,
                    getWidth(), getHeight());

            LayoutParams params = new LayoutParams(imageSize.x, imageSize.y);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            addView(backgroundView, params);
            addView(foregroundView, params);
            backgroundView.setImageBitmap(base);
        }
    }

    private synchronized void startTimer() {
        timer = new Timer();
        // Runs at once and then every timerPeriod, though RefreshTask's first run cancels it.
        timer.schedule(new RefreshTask(this), 0, timerPeriod);
    }

    // Called from the timer: renders the current blend off the UI thread, then stops the timer.
    final synchronized void refreshShowImage() {
        // Clearing timer first lets the next touch event schedule another render.
        stopTimer();
        // Any exception from submitting, such as a shut-down or null executor, is printed and the
        // render is dropped.
        try {
            executor.execute(new BlendRunnable(this));
        } catch (Exception e) {
            System.out.println("error");
        }
    }

    public synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void releaseBitmaps() {
        TJUtil.freeBitmap(base);
        TJUtil.freeBitmap(blend);
        clearImageViews();
        base = null;
        blend = null;
        // Only requests a collection.
        System.gc();
    }

    private void clearImageViews() {
        foregroundView.setImageBitmap(null);
        backgroundView.setImageBitmap(null);
    }

    /**
     * Transparency and blendMode are kept; imageBlender and both views are left null, so
     * initComponents must follow before any other call.
     */
    private void resetBlender() {
        imageBlender.releaseParameter();
        imageBlender = null;
        clearImageViews();
        removeView(backgroundView);
        removeView(foregroundView);
        backgroundView = null;
        foregroundView = null;
        scale = 1.0f;
        degree = 0.0f;
        translate = new Point(0, 0);
    }
}
