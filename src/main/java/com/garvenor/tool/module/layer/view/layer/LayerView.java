/*
 * A movable, scalable image layer that a parent layout positions around an origin point. The image
 * sits inside a frame inset by a padding margin, and the delete and invert buttons fill the two
 * top corners of that margin. Status changes switch the selection border and the buttons on or
 * off. Single taps are reported through a gesture detector as the layer's index. Callers must call
 * setoPoint and setLayerLayoutW/H before sizing or moving the layer, because each resize
 * re-centres the layer and the scale limits depend on the layout size.
 */
package com.garvenor.tool.module.layer.view.layer;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvenor.tool.R;
import com.garvenor.tool.module.layer.activity.LayerListener;
import com.welrodor.xcommon.utils.ImageSaver;

public class LayerView extends RelativeLayout {

    private String TAG = "LayerView";
    public enum LayerStatus {
        NONE,
        CHOOSE,
        LOCK,
        FRAME
    }

    private Context context;

    /**
     * Width divided by height of the image area, without the padding. setLayerSize sets it, and
     * scaleLayer uses it to keep the image's proportions.
     */
    float aspectRatio;
    /**
     * Reference point in parent coordinates. moveTo places the layer's centre at this point plus
     * offsetPoint.
     */
    Point originPoint;
    Point offsetPoint = new Point(0, 0);
    /**
     * Layout size that scaleLayer and isWithinBounds use for their upper limits of four times this
     * value.
     */
    int layoutWidth;
    int layoutHeight;
    FrameLayout frameLayout;
    ImageView imageView;
    Bitmap bitmap;
    int layerAlpha = 255;
    /**
     * Given in dp and converted to pixels once in init. It is both the frame's margin on every
     * side and the size of each corner button.
     */
    private int padding = 24;
    private int index;

    private GestureDetector gestureDetector;
    private OnSingleTapListener tapListener;

    private LayerStatus status = LayerStatus.NONE;
    private boolean invert = false;

    private ImageView invertButton;
    private ImageView deleteButton;

    LayerListener callback;

    public LayerView(Context context) {
        super(context);
        init(context);
    }

    public LayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public float getTransparency() {
        // Maps alpha 0–255 to 0–1, e.g. 128 gives about 0.502.
        return (float) layerAlpha / 255;
    }

    public void setTransparency(float transparency) {
        // The cast truncates, so 0.5 becomes alpha 127, not 128.
        setLayerAlpha((int) (255 * transparency));
    }

    public int getLayerAlpha() {
        return layerAlpha;
    }

    public void setLayerAlpha(int alpha) {
        this.layerAlpha = alpha;
        imageView.setAlpha(alpha);
    }

    public Point getOffsetPoint() {
        return offsetPoint;
    }

    public void setOffsetPoint(Point offsetPoint) {
        this.offsetPoint = offsetPoint;

        moveTo(offsetPoint);
    }

    public void setLayerCallback(LayerListener callback) {
        this.callback = callback;
    }

    public void setLayerLayoutW(int w) {
        layoutWidth = w;
    }

    public void setLayerLayoutH(int h) {
        layoutHeight = h;
    }

    public void setWRH(float ar) {
        aspectRatio = ar;
    }

    public void setoPoint(Point oPoint) {
        originPoint = oPoint;
    }

    public void setOnSingleTapListener(OnSingleTapListener listener) {
        this.tapListener = listener;
        // The detector is only created here, so this must be called before an unlocked layer
        // receives touches, since onTouchEvent uses it.
        this.gestureDetector = new GestureDetector(context, new SingleTapListener());
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return this.index;
    }

    public boolean isInvert() {
        return invert;
    }

    public void setInvert(boolean invert) {
        this.invert = invert;
        // A negative X scale on the frame mirrors the image and its border, but not the corner
        // buttons.
        frameLayout.setScaleX(this.invert ? -1 : 1);
    }

    /**
     * The same as isInvert: whether the image is shown mirrored.
     */
    public boolean isFlipped() {
        return isInvert();
    }

    public LayerStatus getStatus() {
        return status;
    }

    /**
     * Fixes the layer in place: a locked layer is never moved, rotated or scaled, and touches pass
     * through it.
     */
    public void lock() {
        setStatus(LayerStatus.LOCK);
    }

    /**
     * Releases the layer from its lock, so it can be moved and edited again.
     */
    public void recycle() {
        setStatus(LayerStatus.NONE);
    }

    public boolean isLocked() {
        return status == LayerStatus.LOCK;
    }

    /**
     * A locked layer counts as part of the background picture: it is fixed there and not edited
     * as a layer.
     */
    public boolean isBackgroundLayer() {
        return isLocked();
    }

    /**
     * NONE and LOCK hide the border and buttons, CHOOSE shows both, and FRAME shows only the
     * border.
     */
    public void setStatus(LayerStatus status) {
        this.status = status;
        switch (status) {
            case NONE:
                hideBorder();
                hideButtons();
                break;
            case CHOOSE:
                showBorder();
                showButtons();
                break;
            case LOCK:
                hideBorder();
                hideButtons();
                break;
            case FRAME:
                showBorder();
                hideButtons();
                break;
            default:
                break;
        }
    }

    public void showBorder() {
        frameLayout.setBackgroundResource(R.drawable.choose_layer_boader);
    }

    public void hideBorder() {
        frameLayout.setBackgroundDrawable(null);
    }

    public void showButtons() {
        invertButton.setVisibility(VISIBLE);
        deleteButton.setVisibility(VISIBLE);


    }

    public void hideButtons() {
        invertButton.setVisibility(GONE);
        deleteButton.setVisibility(GONE);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    private void init(Context context) {
        this.context = context;
        // This must come before the frame margins and buttons are created, because all of them are
        // sized from the converted value.
        padding = ImageSaver.dpToPx(context, padding);
        frameLayout = new FrameLayout(context);
        LayoutParams rlp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rlp.setMargins(padding, padding, padding, padding);
        frameLayout.setLayoutParams(rlp);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(lp);
        frameLayout.addView(imageView);
        this.addView(frameLayout);
        initButtons();
    }

    private void initButtons() {
        initInvertButton();
        initDeleteButton();
    }

    private void initDeleteButton() {
        deleteButton = new ImageView(context);
        deleteButton.setImageResource(R.mipmap.layer_del_btn_icon);
        // Square button exactly as large as the margin, so it sits in the top-left corner outside
        // the image frame.
        LayoutParams lp = new LayoutParams(padding, padding);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(ALIGN_PARENT_TOP);
        deleteButton.setLayoutParams(lp);
        this.addView(deleteButton);
        deleteButton.setOnClickListener(new LayerDeleteClickListener(this));
    }

    private void initInvertButton() {
        invertButton = new ImageView(context);
        invertButton.setImageResource(R.mipmap.layer_invert_btn_icon);
        LayoutParams lp = new LayoutParams(padding, padding);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(ALIGN_PARENT_TOP);
        invertButton.setLayoutParams(lp);
        this.addView(invertButton);
        invertButton.setOnClickListener(new LayerInvertClickListener(this));
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
        this.bitmap = bitmap;
    }

    /**
     * Fits the bitmap inside the layer's current size while keeping the bitmap's aspect ratio.
     * Example: a 400×200 bitmap (ratio 2) in a 300×300 layer (ratio 1) takes the first branch and
     * gives 300×150.
     */
    public void setBitmapFitted(Bitmap bitmap) {
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        int layerWidth = getLayerWidth();
        int layerHeight = getLayerHeight();
        float bitmapAspectRatio = (float) bmpWidth * 1.0f / bmpHeight;
        if (bitmapAspectRatio > (float) layerWidth * 1.0f / layerHeight) {
            //if bitmap width/height > layout width/height
            setLayerSize(layerWidth, (int) (layerWidth / bitmapAspectRatio));
        } else {
            setLayerSize((int) (layerHeight * bitmapAspectRatio), layerHeight);
        }
        imageView.setImageBitmap(bitmap);
        this.bitmap = bitmap;
    }

    public boolean isWithinBounds(int x, int y) {
        // True only when x lies in 50 to 4×layoutWidth and y lies in 50 to 4×layoutHeight, both
        // ends included.
        return !(x < 50 | x > layoutWidth * 4 | y < 50 | y > layoutHeight * 4);
    }

    public void setLayerSize(int w, int h) {
        // Returns the real layout params reduced by the padding, so they must be given back
        // through setLayerLayoutParams, which adds the padding again.
        ViewGroup.LayoutParams lp = getLayerLayoutParams();
        lp.width = w;
        lp.height = h;
        aspectRatio = (float) w * 1.0f / h;
        setLayerLayoutParams(lp);
        // Re-centres the layer, because moveTo subtracts half of the new size.
        moveTo(offsetPoint);
    }

    /**
     * The new height is clamped to 50 to 4×layoutHeight, and the width follows aspectRatio. If the
     * width then leaves 50 to 4×layoutWidth, it is clamped and the height is recomputed from it.
     * Example: height 200, percent 1.5, ratio 0.5 gives 300×150, and with layoutHeight 50 the
     * height is capped at 200, giving 200×100.
     */
    public void scaleLayer(float percent) {
        ViewGroup.LayoutParams lp = getLayerLayoutParams();
        int h = (int) (lp.height * percent);
        if (h > layoutHeight * 4) {
            h = layoutHeight * 4;
        }
        if (h < 50) {
            h = 50;
        }
        int w = (int) (h * aspectRatio);
        if (w > layoutWidth * 4) {
            w = layoutWidth * 4;
            h = (int) (w / aspectRatio);
        }
        if (w < 50) {
            w = 50;
            h = (int) (w / aspectRatio);
        }
        lp.height = h;
        lp.width = w;


        setLayerLayoutParams(lp);
        moveTo(offsetPoint);
    }

    public void moveTo(Point offsetPoint) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Uses the full size including the padding, so the view's centre lands on
        // originPoint+offset. Example: origin (300,400), offset (10,-20) and size 200×100 give
        // x=210 and y=330.
        int x = originPoint.x + offsetPoint.x - lp.width / 2;
        int y = originPoint.y + offsetPoint.y - lp.height / 2;
        setX(x);
        setY(y);
    }

    protected void onLayerUpdate() {

    }

    /**
     * Unlike the invert button's listener, this does not notify the callback.
     */
    public void toggleInvert() {
        if (invert) {
            invert = false;
            frameLayout.setScaleX(1);
        } else {
            invert = true;
            frameLayout.setScaleX(-1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An unlocked layer feeds every event to the gesture detector and returns true, so it
        // keeps receiving the rest of the gesture. A locked layer leaves the handling to
        // RelativeLayout.
        if (status != LayerStatus.LOCK) {
            Log.i(TAG, "gus onTouchEvent: " + this);
            gestureDetector.onTouchEvent(event);
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Reports the layer's current index rather than the view itself, so the listener must
            // map indices to layers.
            if (tapListener != null) {
                tapListener.onTap(index);
            }
            return super.onSingleTapUp(e);
        }
    }

    interface OnSingleTapListener {
        void onTap(int selectIndex);
    }

    public ViewGroup.LayoutParams getLayerLayoutParams() {
        // This changes the view's own params object, not a copy.
        ViewGroup.LayoutParams layoutParams = super.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width -= padding * 2;
            layoutParams.height -= padding * 2;
        }
        return layoutParams;
    }

    public void setLayerLayoutParams(ViewGroup.LayoutParams layoutParams) {
        layoutParams.width += padding * 2;
        layoutParams.height += padding * 2;
        super.setLayoutParams(layoutParams);
    }

    public int getLayerWidth() {
        // Measured size minus both margins, so it is only meaningful after layout.
        return getWidth() - padding * 2;
    }

    public int getLayerHeight() {
        return getHeight() - padding * 2;
    }
}
