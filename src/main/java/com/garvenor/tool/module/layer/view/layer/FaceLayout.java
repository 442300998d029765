/*
 * Hosts a stack of LayerView children and turns touches into selecting, dragging, rotating and
 * scaling the selected layer. addLayer gives each layer a FaceTouchListener that forwards its
 * events to handleTouch, and a FaceTapListener that toggles selection by index; the layout's own
 * events reach the same handleTouch. dispatchTouchEvent records the pointer position before
 * anything else sees the event. One-finger events feed a GestureDetector whose onScroll moves the
 * layer, and two-finger events rotate and scale it. Locked layers are never transformed and only
 * get a border when selected.
 */
package com.garvenor.tool.module.layer.view.layer;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class FaceLayout extends FrameLayout {

    /**
     * Set on the first single-finger event that lands on an unlocked layer; later events skip the
     * selectability check until ACTION_UP clears it.
     */
    LayerView touchedLayer;

    /**
     * Position of the latest event in this layout's coordinates, written by dispatchTouchEvent and
     * zeroed on ACTION_UP.
     */
    int lastX;
    int lastY;

    /**
     * Previous position minus current, so a move 5 px to the right gives -5.
     */
    int deltaX;
    int deltaY;

    int downX;
    int downY;
    // 手指按下时图层的偏移位置
    int dragStartX;
    int dragStartY;

    private LayerListener layerListener;

    private GestureDetector gestureDetector;

    private boolean gestureActive;

    LayerView selectedLayer;

    private List<LayerView> layerViews = new ArrayList<>();

    /**
     * Position of selectedLayer in layerViews, or -1 when nothing is selected; FaceTapListener
     * compares tapped indices against it.
     */
    int selectedIndex = -1;

    // 触屏模式
    private int touchMode = -1;

    /**
     * Values from the previous two-finger event; 0 means no earlier sample, so the first
     * two-finger event only records them.
     */
    private float lastAngle;
    private float lastDistance;

    /**
     * Cleared when a second finger appears and restored only on ACTION_UP, so leftover one-finger
     * events after a pinch don't reach the GestureDetector.
     */
    private boolean touchEnabled = true;

    // 是否可以选中
    boolean canSelect = false;

    private int reservedA;
    private int reservedB;

    public FaceLayout(Context context) {
        super(context);
        initGestureDetector(context);
    }

    public FaceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector(context);
    }

    public FaceLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestureDetector(context);
    }

    @TargetApi(21)
    public FaceLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initGestureDetector(context);
    }

    public List<LayerView> getLayerViews() {
        return layerViews;
    }

    public void setLayerListener(LayerListener layerListener) {
        this.layerListener = layerListener;
    }

    private void initGestureDetector(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Records the layer's offset at touch-down; onScroll adds the total finger travel to
            // this start value instead of summing per-event distances.
            if (canTransform()) {
                dragStartX = selectedLayer.getOffsetPoint().x;
                dragStartY = selectedLayer.getOffsetPoint().y;
            }
            downX = lastX;
            downY = lastY;
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            if (touchMode == -1 | touchMode == 0) {
                int x = lastX;
                int y = lastY;
            }

            if (canTransform()) {
                // e1 is the down event, so e1 minus e2 is the total travel: start offset 40, down
                // at raw x 100, now at 130 gives 40 - (100 - 130) = 70.
                Point offsetPoint = selectedLayer.getOffsetPoint();

                // 偏移量 = 手指滑动前按下的位置 - 手指滑动后松开的位置
                offsetPoint.x = (int) (dragStartX - (e1.getRawX() - e2.getRawX()));
                offsetPoint.y = (int) (dragStartY - (e1.getRawY() - e2.getRawY()));

                selectedLayer.setOffsetPoint(offsetPoint);
            }

            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A tap that did not start on an unlocked layer clears the selection.
            if (!canSelect) {
                clearSelection();
            }

            return super.onSingleTapUp(e);
        }
    }

    /**
     * Shared entry point for events from this layout and from each layer, with v naming the
     * touched view. With one pointer it resets the pinch baselines, decides selectability and
     * feeds the GestureDetector; with more it stops single-finger handling and rotates or scales.
     * ACTION_UP then clears the per-gesture state.
     */
    final void handleTouch(View v, MotionEvent event) {
        if (event.getPointerCount() == 1) {
            lastDistance = 0;
            lastAngle = 0;

            if (touchEnabled) {
                // 单指模式
                if (touchedLayer == null) {
                    if (v instanceof LayerView) {
                        LayerView view = (LayerView) v;

                        if (view.getStatus() == LayerView.LayerStatus.LOCK) {
                            canSelect = false;
                        } else {
                            canSelect = true;
                            touchedLayer = (LayerView) v;
                        }
                    } else {
                        canSelect = false;
                    }
                }

                gestureDetector.onTouchEvent(event);
            }
        } else {
            touchEnabled = false;
            handleMultiTouch(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                touchedLayer = null;
                touchEnabled = true;

                lastAngle = 0;
                lastDistance = 0;

                // gestureActive is set only by handleMultiTouch, so onLayerUpdate follows
                // two-finger transforms but not one-finger drags.
                if (gestureActive) {
                    gestureActive = false;

                    if (canTransform()) {
                        selectedLayer.onLayerUpdate();
                    }
                }
                lastX = 0;
                lastY = 0;
                deltaX = 0;
                deltaY = 0;
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleTouch(this, event);
        // Consuming every event keeps the rest of the gesture coming to this layout.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs before children or onTouchEvent get the event, so lastX/lastY already hold this
        // event's position when onDown copies them.
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        deltaX = lastX - x;
        deltaY = lastY - y;
        lastX = x;
        lastY = y;

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With two or more pointers the layout takes the stream from its children, so
        // handleMultiTouch sees both fingers even when the gesture began on a layer.
        if (event.getPointerCount() <= 1) {
            return super.onInterceptTouchEvent(event);
        }
        return true;
    }

    private boolean canTransform() {
        return selectedLayer != null && selectedLayer.getStatus() != LayerView.LayerStatus.LOCK;
    }

    private void handleMultiTouch(MotionEvent event) {
        if (canTransform() && touchMode != 2) {
            gestureActive = true;

            // Vector from pointer 1 to pointer 0, multiplied by this layout's own scale so angle
            // and distance match the displayed size.
            double delta_x = (event.getX(0) - event.getX(1)) * getScaleX();
            double delta_y = (event.getY(0) - event.getY(1)) * getScaleY();
            float angle = (float) Math.toDegrees(Math.atan2(delta_y, delta_x));

            // Only the change in angle is applied: fingers turning from 30° to 33° add 3° to the
            // layer's rotation. A difference is applied only when it is below 10.
            if (lastAngle != 0) {
                float diff = angle - lastAngle;
                if (diff < 10)
                    selectedLayer.setRotation(diff + selectedLayer.getRotation());
            }

            lastAngle = angle;

            float distance = (float) Math.sqrt(delta_x * delta_x + delta_y * delta_y);

            // Scaling is relative to the previous sample: fingers moving from 200 px to 220 px
            // apart call scaleLayer(1.1).
            if (lastDistance != 0) {
                float factor = distance / lastDistance;

                selectedLayer.scaleLayer(factor);
            }

            lastDistance = distance;
        }
    }

    /**
     * @param index
     * @description 选择贴图
     */
    public void selectLayer(int index) {
        // Demotes the previous selection unless the same layer is picked again. The single &
        // evaluates both sides, so an index outside layerViews throws from get even when nothing
        // is selected.
        if (selectedLayer != null & layerViews.get(index) != selectedLayer) {
            if (selectedLayer.getStatus() != LayerView.LayerStatus.LOCK) {
                selectedLayer.setStatus(LayerView.LayerStatus.NONE);
            } else {
                selectedLayer.hideBorder();
            }
        }
        selectedLayer = layerViews.get(index);
        // Unlocked layers switch to FRAME; locked ones only show their border, mirroring how
        // deselection hides it.
        if (selectedLayer.getStatus() != LayerView.LayerStatus.LOCK) {
            selectedLayer.setStatus(LayerView.LayerStatus.FRAME);
        } else {
            selectedLayer.showBorder();
        }

        selectedIndex = index;

        if (layerListener != null) {
            layerListener.onLayerSelected();
        }
    }

    /**
     * @description 清除选择
     */
    public void clearSelection() {
        if (selectedLayer != null) {
            if (selectedLayer.getStatus() != LayerView.LayerStatus.LOCK) {
                selectedLayer.setStatus(LayerView.LayerStatus.NONE);
            } else {
                selectedLayer.hideBorder();
            }

            selectedIndex = -1;
            selectedLayer = null;

        }
        if (layerListener != null) {
            layerListener.onLayerDeselected();
        }
    }

    public void addLayer(LayerView l) {
        l.setOnTouchListener(new FaceTouchListener(this));
        l.setOnSingleTapListener(new FaceTapListener(this));
        // Inserting at the current layer count keeps layers ahead of other children in drawing
        // order, and setIndex runs before add so the index equals the layer's list position.
        this.addView(l, layerViews.size());
        l.setIndex(layerViews.size());
        layerViews.add(l);
        l.moveTo(new Point(0, 0));
    }

    public void removeLayer(int index) {
        this.removeView(layerViews.get(index));
        layerViews.remove(index);

        // Later layers shift down by one so each stored index keeps matching its list position, as
        // FaceTapListener expects.
        if (index < layerViews.size()) {
            for (int i = index; i < layerViews.size(); i++) {
                LayerView lv = layerViews.get(i);

                lv.setIndex(lv.getIndex() - 1);
            }
        }
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();

        layerViews.clear();
    }

    /**
     * @description 以下是以Layer为单位处理事件的监听器
     */

    static class FaceTouchListener implements OnTouchListener {
        private FaceLayout faceLayout;

        public FaceTouchListener(FaceLayout layout) {
            this.faceLayout = layout;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false lets the layer's own touch handling run after the layout has seen
            // the event.
            faceLayout.handleTouch(v, event);
            return false;
        }
    }

    static class FaceTapListener implements LayerView.OnSingleTapListener {
        private FaceLayout layout;

        public FaceTapListener(FaceLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onTap(int selectIndex) {
            int index = selectIndex;

            // Tapping the selected layer again deselects it; any other index selects that layer.
            if (index != layout.selectedIndex) {
                layout.selectLayer(index);
            } else {
                layout.clearSelection();
            }
        }

    }

    public interface LayerListener {
        void onLayerSelected();

        void onLayerDeselected();
    }
}
