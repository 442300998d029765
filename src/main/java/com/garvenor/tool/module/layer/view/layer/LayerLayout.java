package com.garvenor.tool.module.layer.view.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import com.garvenor.imageprocessingkit.kits.ImageGeometricKits;
import com.garvenor.imageprocessingkit.util.IntSize;
import com.welrodor.xcommon.ColorPalette;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The layer editor's canvas. It fits the background picture into itself (as the fitCenter image
 * under it shows it) and keeps the image and text layers over it: each layer's offset point is
 * measured from the picture's centre, in layout pixels. It adds, selects, orders, removes and
 * renders the layers, and tells its LayerLayoutListener what the user did to them.
 */
public class LayerLayout extends FaceLayout {

    private static final int MAX_LAYER = 10;

    /**
     * The text of a new text layer; LayerActivity leaves its edit field empty for it.
     */
    private static final String PLACEHOLDER_TEXT = "请输入文字";
    private static final int PLACEHOLDER_TEXT_SIZE_DP = 28;

    private LayerLayoutListener layoutListener;

    // The background picture's size in its own pixels, and the same picture fitted into this view.
    private int pictureWidth;
    private int pictureHeight;
    private int layoutWidth;
    private int layoutHeight;

    private int chooseType;

    /**
     * The bitmap each layer was last given from outside; a layer showing another one has changed.
     */
    private Map<LayerView, Bitmap> givenBitmaps = new HashMap<>();

    // The selected layer's place when the finger went down, to tell a drag or pinch from a tap.
    private int downOffsetX;
    private int downOffsetY;
    private float downRotation;
    private int downHeight;
    private boolean transforming;

    public LayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLayerChangeListener(LayerLayoutListener listener) {
        this.layoutListener = listener;
    }

    public LayerView getCurLayer() {
        return selectedLayer;
    }

    public int getMaxLayer() {
        return MAX_LAYER;
    }

    /**
     * Takes the background picture's pixel size; the layout fits that shape into itself, and the
     * layers are placed again over the fitted picture.
     */
    public void setLayoutSize(int width, int height) {
        pictureWidth = width;
        pictureHeight = height;
        fitPicture();
        refreshLayers();
    }

    /**
     * The same as setLayoutSize: the canvas the layers lie on is the background picture.
     */
    public void setCanvasSize(int width, int height) {
        setLayoutSize(width, height);
    }

    /**
     * The fitted picture's width in layout pixels.
     */
    public int getLayerLayoutWidth() {
        return layoutWidth;
    }

    public int getLayerLayoutHeight() {
        return layoutHeight;
    }

    public void setChooseType(int chooseType) {
        this.chooseType = chooseType;
    }

    /**
     * -1 for no selection, 0 for the background, 1 for a layer, as LayerActivity set it.
     */
    public int getChooseType() {
        return chooseType;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The picture may be set before the layout has its size.
        if (pictureWidth > 0) {
            fitPicture();
            refreshLayers();
        }
    }

    private void fitPicture() {
        IntSize fitted = ImageGeometricKits.aspectFitSizeInRectangleArea(
                new IntSize(pictureWidth, pictureHeight), new IntSize(getWidth(), getHeight()));
        layoutWidth = fitted.width;
        layoutHeight = fitted.height;
    }

    /**
     * Places every layer again around the picture's centre, with the fitted picture as its bounds,
     * and shows the frame on the selected layer only.
     */
    public void refreshLayers() {
        for (LayerView layer : getLayerViews()) {
            placeLayer(layer);
            layer.moveTo(layer.getOffsetPoint());
            if (layer == selectedLayer) {
                layer.showBorder();
            } else {
                layer.hideBorder();
            }
        }
    }

    /**
     * The same as refreshLayers.
     */
    public void refreshLayout() {
        refreshLayers();
    }

    private void placeLayer(LayerView layer) {
        layer.setoPoint(new Point(getWidth() / 2, getHeight() / 2));
        layer.setLayerLayoutW(layoutWidth);
        layer.setLayerLayoutH(layoutHeight);
    }

    /**
     * Adds an image layer at the picture's centre, as large as fits in half the picture, and makes
     * it the current layer. The listener is not told: the caller goes on to choose it.
     */
    public LayerView addImageLayer(Bitmap bitmap) {
        IntSize size = ImageGeometricKits.aspectFitImageInRectangleArea(bitmap,
                new IntSize(layoutWidth / 2, layoutHeight / 2));
        ImageLayerView layer = new ImageLayerView(getContext());
        addSizedLayer(layer, bitmap, size.width, size.height);
        return layer;
    }

    /**
     * Adds an image layer with the given frame size, centre offset and angle, and makes it the
     * current layer without telling the listener.
     */
    public LayerView addImageLayerWith(Bitmap bitmap, int width, int height, Point center, float angle, boolean locked) {
        ImageLayerView layer = new ImageLayerView(getContext());
        if (locked) {
            layer.lock();
        }
        addSizedLayer(layer, bitmap, width, height);
        layer.setOffsetPoint(center);
        layer.setRotation(angle);
        return layer;
    }

    /**
     * Adds a text layer showing the given TextView, at the picture's centre and at the TextView's
     * own size, and makes it the current layer without telling the listener.
     */
    public TextLayerView addTextLayer(TextView textView) {
        TextLayerView layer = new TextLayerView(getContext(), textView);
        Bitmap bitmap = layer.renderText();
        addSizedLayer(layer, bitmap, bitmap.getWidth(), bitmap.getHeight());
        return layer;
    }

    /**
     * Adds a text layer with the placeholder text, in the palette's first colour.
     */
    public TextLayerView addTextLayer() {
        TextView textView = new TextView(getContext());
        textView.setText(PLACEHOLDER_TEXT);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, PLACEHOLDER_TEXT_SIZE_DP);
        textView.setTextColor(Color.parseColor(ColorPalette.COLORS[0]));
        return addTextLayer(textView);
    }

    /**
     * Adds a text layer with the text, typeface, size, colour and alignment of the given TextView.
     */
    public TextLayerView copyTextLayer(TextView source) {
        TextView textView = new TextView(getContext());
        textView.setText(source.getText());
        textView.setTypeface(source.getTypeface());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, source.getTextSize());
        textView.setTextColor(source.getCurrentTextColor());
        textView.setGravity(source.getGravity());
        return addTextLayer(textView);
    }

    /**
     * The layer goes on top, centred on the picture, its image frame width x height, and becomes
     * the selected layer without a call to the listener.
     */
    private void addSizedLayer(LayerView layer, Bitmap bitmap, int width, int height) {
        placeLayer(layer);
        layer.setLayerLayoutParams(new LayoutParams(width, height));
        layer.setWRH(width * 1.0f / height);
        layer.setImageBitmap(bitmap);
        givenBitmaps.put(layer, bitmap);
        addLayer(layer);
        layer.setOnTouchListener(new LayerLayoutTouchListener(this));
        layer.setOnSingleTapListener(new LayerLayoutTapListener(this));
        layer.setLayerCallback(new LayerLayoutLayerListener(this, layer));
        choose(layer.getIndex());
    }

    /**
     * Gives the current layer a new image, fitted into its frame.
     */
    public void setLayerBitmap(Bitmap bitmap) {
        selectedLayer.setBitmapFitted(bitmap);
        givenBitmaps.put(selectedLayer, bitmap);
    }

    /**
     * Whether the current layer shows another bitmap than it was last given, as a text layer does
     * once its text or style changed.
     */
    public boolean isCurLayerChanged() {
        return selectedLayer.getBitmap() != givenBitmaps.get(selectedLayer);
    }

    /**
     * Selects the layer and tells the listener.
     */
    @Override
    public void selectLayer(int index) {
        choose(index);
        if (layoutListener != null) {
            layoutListener.onLayerSelected(index);
        }
    }

    /**
     * Selects the layer; unless it is locked, it shows its corner buttons (mirror and delete).
     */
    private void choose(int index) {
        super.selectLayer(index);
        if (!selectedLayer.isLocked()) {
            selectedLayer.setStatus(LayerView.LayerStatus.CHOOSE);
        }
    }

    /**
     * A tap on a layer selects it.
     */
    void onTap(int index) {
        selectLayer(index);
    }

    /**
     * Selects the layer at index again, as selectLayer does; callers use it once the layer was
     * locked or unlocked, so that its frame shows its new state.
     */
    public void removeLayerAt(int index) {
        selectLayer(index);
    }

    /**
     * Clears the selection and tells the listener, as a tap outside every layer does.
     */
    @Override
    public void clearSelection() {
        super.clearSelection();
        if (layoutListener != null) {
            layoutListener.onLayoutScrolled();
        }
    }

    /**
     * The same as clearSelection.
     */
    public void clearCurLayer() {
        clearSelection();
    }

    /**
     * Removes the layer; when it was the selected one, nothing is selected afterwards. The
     * listener is not told.
     */
    @Override
    public void removeLayer(int index) {
        LayerView layer = getLayerViews().get(index);
        super.removeLayer(index);
        givenBitmaps.remove(layer);
        if (layer == selectedLayer) {
            selectedLayer = null;
            selectedIndex = -1;
        } else if (index < selectedIndex) {
            selectedIndex--;
        }
    }

    /**
     * The same as removeLayer.
     */
    public void clearLayerAt(int index) {
        removeLayer(index);
    }

    /**
     * Settles the current layer where it is: it gets its onLayerUpdate, as at the end of a pinch
     * (a text layer is drawn again at its present size). Called when the layer is locked.
     */
    public void mergeCurrent() {
        selectedLayer.onLayerUpdate();
    }

    /**
     * Moves the current layer to position index in the stack (0 is the bottom); it stays
     * selected.
     */
    public void moveLayer(int index) {
        List<LayerView> layers = getLayerViews();
        LayerView layer = layers.remove(selectedIndex);
        layers.add(index, layer);
        removeView(layer);
        addView(layer, index);
        for (int i = 0; i < layers.size(); i++) {
            layers.get(i).setIndex(i);
        }
        selectedIndex = index;
    }

    /**
     * Moves the current layer one place up; the top layer stays where it is.
     */
    public void moveCurLayerUp() {
        if (selectedIndex < getLayerViews().size() - 1) {
            moveLayer(selectedIndex + 1);
        }
    }

    /**
     * Moves the current layer one place down; the bottom layer stays where it is.
     */
    public void moveCurLayerDown() {
        if (selectedIndex > 0) {
            moveLayer(selectedIndex - 1);
        }
    }

    /**
     * Draws every layer, bottom first, as it is shown over the picture, onto a transparent bitmap
     * of the background's pixel width (and the fitted picture's shape).
     */
    public Bitmap renderLayers(int bgPixelWidth) {
        float scale = bgPixelWidth * 1.0f / layoutWidth;
        int height = Math.round(layoutHeight * scale);
        Bitmap result = Bitmap.createBitmap(bgPixelWidth, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        for (LayerView layer : getLayerViews()) {
            Point offset = layer.getOffsetPoint();
            float halfWidth = layer.getLayerWidth() * scale / 2;
            float halfHeight = layer.getLayerHeight() * scale / 2;
            canvas.save();
            canvas.translate(bgPixelWidth / 2f + offset.x * scale, height / 2f + offset.y * scale);
            canvas.rotate(layer.getRotation());
            if (layer.isFlipped()) {
                canvas.scale(-1, 1);
            }
            paint.setAlpha(layer.getLayerAlpha());
            canvas.drawBitmap(layer.getBitmap(), null, new RectF(-halfWidth, -halfHeight, halfWidth, halfHeight), paint);
            canvas.restore();
        }
        return result;
    }

    /**
     * Watches each touch for a drag or pinch of the selected layer: the listener hears
     * onLayoutRefreshed when it starts and onLayerSelected again when the finger lifts.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                transforming = false;
                if (selectedLayer != null) {
                    downOffsetX = selectedLayer.getOffsetPoint().x;
                    downOffsetY = selectedLayer.getOffsetPoint().y;
                    downRotation = selectedLayer.getRotation();
                    downHeight = selectedLayer.getLayoutParams().height;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!transforming && selectedLayer != null && movedSinceDown()) {
                    transforming = true;
                    if (layoutListener != null) {
                        layoutListener.onLayoutRefreshed();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (transforming) {
                    transforming = false;
                    if (layoutListener != null && selectedLayer != null) {
                        layoutListener.onLayerSelected(selectedIndex);
                    }
                }
                break;
        }
        return handled;
    }

    private boolean movedSinceDown() {
        return selectedLayer.getOffsetPoint().x != downOffsetX
                || selectedLayer.getOffsetPoint().y != downOffsetY
                || selectedLayer.getRotation() != downRotation
                || selectedLayer.getLayoutParams().height != downHeight;
    }

    /**
     * A layer's delete button: the layer is removed and the listener told which it was.
     */
    void notifyLayerRemoved(LayerView layer) {
        int index = layer.getIndex();
        removeLayer(index);
        if (layoutListener != null) {
            layoutListener.onLayerRemoved(index);
        }
    }

    /**
     * A layer reported that it changed.
     */
    void notifyLayoutChanged() {
        if (layoutListener != null) {
            layoutListener.onLayoutChanged();
        }
    }

    public interface LayerLayoutListener {
        void onLayerSelected(int index);

        void onLayoutScrolled();

        void onLayoutRefreshed();

        void onLayoutChanged();

        void onLayerRemoved(int index);
    }
}
