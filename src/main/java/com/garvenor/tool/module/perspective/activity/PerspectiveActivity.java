/*
 * Lets the user straighten the perspective of a loaded image, or of two images at once, by moving
 * a quadrilateral over it and then warping the bitmap to match. initViews loads the bitmap from
 * the intent's Info, fits it centred inside the canvas view, creates the seek bar, and puts the
 * four corner points on the image rectangle. In free mode, handleTouch picks the corner under the
 * finger and feeds a GestureDetector whose ScrollDragListener moves that corner within bounds and
 * angle limits. Seek-bar scrolls instead pull one edge of the quad inward in horizontal or
 * vertical mode. Releasing the finger in free mode runs applyPerspective, which turns the corner
 * offsets into fractions of the image size and warps the bitmap(s). The corner fields, the canvas
 * and image sizes, and the mode flags are the state these paths share.
 */
package com.garvenor.tool.module.perspective.activity;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvenor.imageprocessingkit.kits.PerspectiveKit;
import com.garvenor.tool.R;
import com.garvenor.tool.module.perspective.view.MyCanvas;
import com.garvenor.tool.module.perspective.view.SeekBarCanvas;
import com.welrodor.xcommon.activity.TJActivity;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImageSaver;

public class PerspectiveActivity extends TJActivity {
    /**
     * Given in dp and converted with dpToPx in handleTouch: a corner is grabbed when the touch
     * lies within this distance of it on both axes.
     */
    float touchSlop = 60;
    /**
     * Used as raw pixels, not dp. It is the minimum gap a dragged corner keeps from its
     * neighbours, it shifts the angle-test vectors in onScroll, and half of it bounds the seek-bar
     * value at each end.
     */
    float pointMargin = 60;
    /**
     * Selects what onScroll moves: 0 nothing, 1 top-left, 2 top-right, 3 bottom-right, 4
     * bottom-left, 5 the seek bar. handleTouch only ever assigns 0 to 4.
     */
    int dragHandle = 0;
    TextView typeText;
    TextView numText;

    private ImageView nextButton;
    private ImageView backButton;
    private RelativeLayout centerLayout;
    private RelativeLayout seekBarLayout;
    RelativeLayout horizontalLayout;
    RelativeLayout verticalLayout;
    RelativeLayout freeLayout;
    RelativeLayout typeLayout;
    private LinearLayout horizontalButton;
    private LinearLayout verticalButton;
    private LinearLayout freeButton;
    TextView hintText;

    /**
     * Corner positions in canvas pixels. They start on the corners of the centred image rectangle,
     * and canvasView is handed them again after every change.
     */
    private PointF topLeft;
    private PointF topRight;
    private PointF bottomRight;
    private PointF bottomLeft;

    /**
     * Each is the distance of a corner from its own starting image corner, as a fraction of
     * imageWidth and imageHeight. Values stay between 0 and 1 while the corners stay inside the
     * image rectangle.
     */
    private PointF normTopLeft;
    private PointF normTopRight;
    private PointF normBottomRight;
    private PointF normBottomLeft;

    MyCanvas canvasView;
    SeekBarCanvas seekBarCanvas;
    private  RectF canvasRect;
    RectF seekBarRect;
    private RectF imageRect;
    /**
     * initViews starts in horizontal mode. handleTouch does nothing unless freeMode is true, and
     * the seek-bar branch of onScroll reacts only to horizontalMode and verticalMode.
     */
    Boolean horizontalMode;
    Boolean verticalMode;
    Boolean freeMode;
    /**
     * True when the Info type is 2. In that case bitmapA and bitmapB are warped with the same
     * corners.
     */
    private Boolean pairMode;
    GestureDetector gestureDetector;
    Info info;
    private TJBitmap bitmapHelper;
    private Bitmap sourceBitmap;
    /**
     * Set from each ACTION_DOWN and compared against the corners to choose dragHandle.
     */
    float touchX;
    private Bitmap bitmapA;
    private Bitmap bitmapB;
    private Bitmap resultBitmap;
    float touchY;
    /**
     * Thumb position in pixels along the 250 dp bar. Half of 250 dp, the initial value, is the
     * centre and means no correction.
     */
    float seekBarValue;
    /**
     * The image is centred in the canvas, so every geometry check uses (canvasWidth - imageWidth)
     * / 2 as the image's left edge and (canvasHeight - imageHeight) / 2 as its top edge.
     */
    float canvasHeight;
    float canvasWidth;
    float imageWidth;
    float imageHeight;
    PerspectiveKit perspectiveKit;
    DisplayMetrics displayMetrics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perspecticve);
        // initViews must run first, because bindListeners attaches listeners to views and to the
        // seekBarCanvas that initViews creates.
        initViews();
        bindListeners();
    }

    private void initViews() {
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        info = getIntent().getParcelableExtra("info");
        bitmapHelper = new TJBitmap(this, info);
        System.out.println("info = " + info.getType());
        bitmapHelper.load();
        // Type 2 is the paired case. Only then are the two separate bitmaps read and later warped.
        if (info.getType() == 2) {
            pairMode = true;
            bitmapA = bitmapHelper.getFirstBitmap();
            bitmapB = bitmapHelper.getSecondBitmap();
        } else {
            pairMode = false;
        }
        // sourceBitmap is never reassigned in this class, so each free-mode warp starts from the
        // unwarped image and not from the previous result.
        sourceBitmap = bitmapHelper.getBitmap();

        perspectiveKit = PerspectiveKit.getInstance();

        horizontalMode = true;
        verticalMode = false;
        freeMode = false;


        centerLayout = (RelativeLayout) findViewById(R.id.rlayout_perspective_center);
        seekBarLayout = (RelativeLayout) findViewById(R.id.rlayout_perspective_seekbar);
        horizontalLayout = (RelativeLayout) findViewById(R.id.rlayout_perspective_horizontal);
        verticalLayout = (RelativeLayout) findViewById(R.id.rlayout_perspective_vertical);
        freeLayout = (RelativeLayout) findViewById(R.id.rlayout_perspective_free);
        typeLayout = (RelativeLayout) findViewById(R.id.rlayout_perspective_type);

        horizontalButton = (LinearLayout) findViewById(R.id.llayout_perspectivie_horizontal);
        verticalButton = (LinearLayout) findViewById(R.id.llayout_perspectivie_vertical);
        freeButton = (LinearLayout) findViewById(R.id.llayout_perspectivie_free);

        hintText = (TextView) findViewById(R.id.tv_perspective_text);
        typeText = (TextView)findViewById(R.id.tv_perspective_type);
        numText = (TextView)findViewById(R.id.tv_perspective_num);

        nextButton = (ImageView) findViewById(R.id.img_perspective_next);
        backButton = (ImageView) findViewById(R.id.img_perspective_back);

        // A height/width ratio of at most 1 (square or wider) fits the image to the screen width
        // less 30 dp. Taller images fit to the canvas height less 30 dp, unless that would be wider
        // than the screen width less 30 dp, and the canvas is the
        // screen height less 212 dp. Example: a 1080 px screen at density 3 gives imageWidth 990,
        // and a 4000x3000 bitmap then gets imageHeight 742.5.
        if ((sourceBitmap.getHeight() * 1.0 / sourceBitmap.getWidth() * 1.0) <= 1.0) {
            canvasWidth = displayMetrics.widthPixels;
            canvasHeight = displayMetrics.heightPixels - ImageSaver.dpToPx(this, 212);
            imageWidth = canvasWidth - ImageSaver.dpToPx(this, 30);
            imageHeight = imageWidth * sourceBitmap.getHeight() / sourceBitmap.getWidth();


        } else {
            canvasHeight = displayMetrics.heightPixels - ImageSaver.dpToPx(this, 212);
            canvasWidth = displayMetrics.widthPixels;
            imageHeight = canvasHeight - ImageSaver.dpToPx(this, 30);
            imageWidth = imageHeight * sourceBitmap.getWidth() / sourceBitmap.getHeight();
            // Clamps tall images that would overflow the width. Example: a 1080x2340 screen at
            // density 3 gives canvasHeight 1704 and imageHeight 1614. A 3000x4000 bitmap would
            // then be 1210.5 wide, more than 990, so it becomes 990 by 1320.
            if (imageWidth > canvasWidth - ImageSaver.dpToPx(this, 30)) {
                imageWidth = canvasWidth - ImageSaver.dpToPx(this, 30);
                imageHeight = imageWidth * sourceBitmap.getHeight() / sourceBitmap.getWidth();
            }

        }
        // The bar is 250 dp wide and 48 dp tall. seekBarRect holds the screen width left over
        // beside it.
        seekBarCanvas = new SeekBarCanvas(this, ImageSaver.dpToPx(this, 250), ImageSaver.dpToPx(this, 48));
        seekBarRect = new RectF(0, 0, displayMetrics.widthPixels - ImageSaver.dpToPx(this, 250), ImageSaver.dpToPx(this, 48));

        seekBarRect.offset(0, 0);
        // Starting at half of 250 dp puts the thumb at the centre, which the seek-bar branch of
        // onScroll reads as zero correction.
        seekBarValue = ImageSaver.dpToPx(this, 125);
        seekBarCanvas.setProgress(seekBarRect, seekBarValue);

        seekBarLayout.addView(seekBarCanvas);

        canvasView = new MyCanvas(this, canvasWidth, canvasHeight);

        gestureDetector = new GestureDetector(this, new ScrollDragListener());

        canvasRect = new RectF(0, 0, canvasWidth, canvasHeight);
        canvasRect.offset(0, 0);

        imageRect = new RectF(0, 0, imageWidth, imageHeight);
        // Centring imageRect with these offsets makes its edges match the corner positions that
        // updatePoints computes.
        imageRect.offset((canvasWidth - imageWidth) / 2, (canvasHeight - imageHeight) / 2);

        // updatePoints needs canvasView and imageRect, so it must come after both are built.
        updatePoints();

        centerLayout.addView(canvasView);
    }

    private void bindListeners() {
        backButton.setOnClickListener(new PerspectiveBackClickListener(this));
        nextButton.setOnClickListener(new PerspectiveConfirmClickListener(this));
        horizontalButton.setOnClickListener(new HorizontalModeClickListener(this));
        verticalButton.setOnClickListener(new VerticalModeClickListener(this));
        freeButton.setOnClickListener(new PanModeClickListener(this));
        seekBarCanvas.setOnTouchListener(new PerspectiveTouchListener(this));
    }

    /**
     * Puts all four corners back on the image rectangle as new PointF objects, then redraws the
     * source image and the quad. Any earlier drag or seek-bar inset is discarded.
     */
    final void updatePoints() {
        topLeft = new PointF((canvasWidth - imageWidth) / 2, (canvasHeight - imageHeight) / 2);
        bottomLeft = new PointF((canvasWidth - imageWidth) / 2, imageHeight + (canvasHeight - imageHeight) / 2);
        topRight = new PointF(imageWidth + (canvasWidth - imageWidth) / 2, (canvasHeight - imageHeight) / 2);
        bottomRight = new PointF(imageWidth + (canvasWidth - imageWidth) / 2, imageHeight + (canvasHeight - imageHeight) / 2);
        canvasView.setImage(imageRect, sourceBitmap);
        canvasView.setPoints(canvasRect, topLeft, topRight, bottomRight, bottomLeft, freeMode);
    }

    /**
     * Moves one corner, or the seek bar, for each scroll step. The choice comes from dragHandle,
     * which handleTouch sets on ACTION_DOWN.
     */
    class ScrollDragListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            double a, b, c;
            switch (dragHandle) {
                case 1:
                    //拖动左上角
                    a = angleBetween(topLeft.x - distanceX - topRight.x + pointMargin, bottomRight.x - topRight.x, topLeft.y - distanceY - topRight.y, bottomRight.y - pointMargin - topRight.y);
                    b = angleBetween(topRight.x - bottomRight.x, bottomLeft.x - bottomRight.x + pointMargin, topRight.y - bottomRight.y + pointMargin, bottomLeft.y - bottomRight.y);
                    c = angleBetween(topLeft.x - distanceX - bottomLeft.x, bottomRight.x - pointMargin - bottomLeft.x, topLeft.y - distanceY - bottomLeft.y + pointMargin, bottomRight.y - bottomLeft.y);
                    // The checks are strict. The new point must lie inside the image's left and
                    // top edges and stay pointMargin away from topRight and bottomLeft. A corner
                    // sitting exactly on an edge can therefore only move inward.
                    if (topLeft.x - distanceX > (canvasWidth - imageWidth) / 2 && topLeft.x - distanceX < topRight.x - pointMargin && topLeft.y - distanceY > (canvasHeight - imageHeight) / 2 && topLeft.y - distanceY < bottomLeft.y - pointMargin && a + b + c > 180) {
                        topLeft.x -= distanceX;
                        topLeft.y -= distanceY;
                        canvasView.setPoints(canvasRect, topLeft, topRight, bottomRight, bottomLeft, freeMode);
                    }
                    break;
                case 2:
                    //拖动右上角
                    a = angleBetween(bottomLeft.x - topLeft.x, topRight.x - pointMargin - distanceX - topLeft.x, bottomLeft.y - pointMargin - topLeft.y, topRight.y - distanceY - topLeft.y);
                    b = angleBetween(topRight.x - distanceX - bottomRight.x, bottomLeft.x - bottomRight.x + pointMargin, topRight.y - distanceY - bottomRight.y + pointMargin, bottomLeft.y - bottomRight.y);
                    c = angleBetween(topLeft.x - bottomLeft.x, bottomRight.x - pointMargin - bottomLeft.x, topLeft.y - bottomLeft.y + pointMargin, bottomRight.y - bottomLeft.y);

                    // Top-right must stay pointMargin to the right of topLeft, left of the image's
                    // right edge, below its top edge and pointMargin above bottomRight. The angles
                    // are again taken at the three other corners.
                    if (topRight.x - pointMargin - distanceX > topLeft.x && topRight.x - distanceX < imageWidth + (canvasWidth - imageWidth) / 2 && topRight.y - distanceY > (canvasHeight - imageHeight) / 2 && topRight.y - distanceY < bottomRight.y - pointMargin && a + b + c > 180) {
                        topRight.x -= distanceX;
                        topRight.y -= distanceY;

                        canvasView.setPoints(canvasRect, topLeft, topRight, bottomRight,
                                bottomLeft, freeMode);
                    }
                    break;
                case 3:
                    //拖动右下角
                    a = angleBetween(bottomLeft.x - topLeft.x, topRight.x - pointMargin - topLeft.x, bottomLeft.y - pointMargin - topLeft.y, topRight.y - topLeft.y);
                    b = angleBetween(topLeft.x - topRight.x + pointMargin, bottomRight.x - distanceX - topRight.x, topLeft.y - topRight.y, bottomRight.y - distanceY - pointMargin - topRight.y);
                    c = angleBetween(topLeft.x - bottomLeft.x, bottomRight.x - distanceX - pointMargin - bottomLeft.x, topLeft.y - bottomLeft.y + pointMargin, bottomRight.y - distanceY - bottomLeft.y);

                    // Bottom-right must stay pointMargin right of bottomLeft and pointMargin below
                    // topRight, and inside the image's right and bottom edges.
                    if (bottomRight.x - pointMargin - distanceX > bottomLeft.x && bottomRight.x - distanceX < imageWidth + (canvasWidth - imageWidth) / 2 && bottomRight.y - pointMargin - distanceY > topRight.y && bottomRight.y - distanceY < imageHeight + (canvasHeight - imageHeight) / 2 && a + b + c > 180) {
                        bottomRight.x -= distanceX;
                        bottomRight.y -= distanceY;
                        canvasView.setPoints(canvasRect, topLeft, topRight, bottomRight, bottomLeft, freeMode);
                    }
                    break;
                case 4:
                    //拖动左下角
                    a = angleBetween(bottomLeft.x - distanceX - topLeft.x, topRight.x - pointMargin - topLeft.x, bottomLeft.y - distanceY - pointMargin - topLeft.y, topRight.y - topLeft.y);
                    b = angleBetween(topLeft.x - topRight.x + pointMargin, bottomRight.x - topRight.x, topLeft.y - topRight.y, bottomRight.y - pointMargin - topRight.y);
                    c = angleBetween(topRight.x - bottomRight.x, bottomLeft.x - distanceX - bottomRight.x + pointMargin, topRight.y - bottomRight.y + pointMargin, bottomLeft.y - distanceY - bottomRight.y);

                    // Bottom-left must stay inside the image's left and bottom edges, pointMargin
                    // left of bottomRight and pointMargin below topLeft.
                    if (bottomLeft.x - distanceX > (canvasWidth - imageWidth) / 2 && bottomLeft.x - distanceX < bottomRight.x - pointMargin && bottomLeft.y - pointMargin - distanceY > topLeft.y && bottomLeft.y - distanceY < imageHeight + (canvasHeight - imageHeight) / 2 && a + (b + c) > 180) {
                        bottomLeft.x -= distanceX;
                        bottomLeft.y -= distanceY;
                        canvasView.setPoints(canvasRect, topLeft, topRight, bottomRight, bottomLeft, freeMode);
                    }
                    break;
                case 5:
                    //调整水平或垂直

                    if (seekBarValue - distanceX <= (ImageSaver.dpToPx(PerspectiveActivity.this, 250)-pointMargin/2) && seekBarValue - distanceX >= pointMargin/2) {
                        System.out.println("seekbarHIxingle = ");
                        seekBarValue -= distanceX;
                        // temp is the truncated distance from the centre in percent of the bar, 0
                        // to 50. seekbarFigure scales it by 20/9 in integer arithmetic. Example at
                        // density 3 (bar 750 px): value 675 gives 90 - 50 = 40, then 800/9 = 88.
                        // At the 30 px limit it reaches 102.
                        int temp = (int) Math.abs((seekBarValue / ImageSaver.dpToPx(PerspectiveActivity.this, 250) * 100 - 50));
                        int seekbarFigure = 2 * temp * 10 / 9;

                        if (horizontalMode == true) {
                            hintText.setVisibility(View.VISIBLE);
                            hintText.setText("水平   +"+seekbarFigure);
                            typeText.setText("水平");
                            numText.setText("+"+seekbarFigure);
                            // Left of centre shrinks the left edge. Both left corners move in by
                            // seekbarFigure * 0.3 percent of the image size on each axis, and the
                            // right corners are reset. Example: figure 88 on a 990 px wide image
                            // moves them about 261 px inward.
                            if ( (seekBarValue / ImageSaver.dpToPx(PerspectiveActivity.this, 250)) * 100 - 50 < 0) {
                                topLeft.x = (canvasWidth - imageWidth) / 2 + imageWidth * (seekbarFigure * 0.003f);
                                topLeft.y = (canvasHeight - imageHeight) / 2 + imageHeight * (seekbarFigure * 0.003f);
                                bottomLeft.x = (canvasWidth - imageWidth) / 2 + imageWidth * (seekbarFigure * 0.003f);
                                bottomLeft.y = imageHeight + (canvasHeight - imageHeight) / 2 - imageHeight * (seekbarFigure * 0.003f);
                                topRight = new PointF(imageWidth + (canvasWidth - imageWidth) / 2, (canvasHeight - imageHeight) / 2);
                                bottomRight = new PointF(imageWidth + (canvasWidth - imageWidth) / 2, imageHeight + (canvasHeight - imageHeight) / 2);

                                canvasView.setPoints(canvasRect, topLeft, topRight, bottomRight, bottomLeft, freeMode);
                            } else if ((seekBarValue / ImageSaver.dpToPx(PerspectiveActivity.this, 250)) * 100 - 50 > 0) {
                                topRight.x = imageWidth + (canvasWidth - imageWidth) / 2 - imageWidth * (seekbarFigure * 0.003f);
                                topRight.y = (canvasHeight - imageHeight) / 2 + imageHeight * (seekbarFigure * 0.003f);
                                bottomRight.x = imageWidth + (canvasWidth - imageWidth) / 2 - imageWidth * (seekbarFigure * 0.003f);
                                bottomRight.y = imageHeight + (canvasHeight - imageHeight) / 2 - imageHeight * (seekbarFigure * 0.003f);
                                topLeft = new PointF((canvasWidth - imageWidth) / 2, (canvasHeight - imageHeight) / 2);
                                bottomLeft = new PointF((canvasWidth - imageWidth) / 2, imageHeight + (canvasHeight - imageHeight) / 2);

                                canvasView.setPoints(canvasRect, topLeft, topRight, bottomRight, bottomLeft, freeMode);
                            } else {
                                topLeft = new PointF((canvasWidth - imageWidth) / 2, (canvasHeight - imageHeight) / 2);
                                bottomLeft = new PointF((canvasWidth - imageWidth) / 2, imageHeight + (canvasHeight - imageHeight) / 2);
                                topRight = new PointF(imageWidth + (canvasWidth - imageWidth) / 2, (canvasHeight - imageHeight) / 2);
                                bottomRight = new PointF(imageWidth + (canvasWidth - imageWidth) / 2, imageHeight + (canvasHeight - imageHeight) / 2);
                                canvasView.setPoints(canvasRect, topLeft, topRight, bottomRight, bottomLeft, freeMode);
                            }
                        }
                        if (verticalMode == true) {
                            hintText.setVisibility(View.VISIBLE);
                            hintText.setText("垂直   +"+seekbarFigure);
                            typeText.setText("垂直");
                            numText.setText("+"+seekbarFigure);
                            // Vertical mode does the same on the horizontal edges: left of centre
                            // narrows the top edge, right of centre narrows the bottom edge, and
                            // the opposite edge is reset.
                            if ((seekBarValue / ImageSaver.dpToPx(PerspectiveActivity.this, 250)) * 100 - 50 < 0) {
                                topLeft.x = (canvasWidth - imageWidth) / 2 + imageWidth * (seekbarFigure * 0.003f);
                                topLeft.y = (canvasHeight - imageHeight) / 2 + imageHeight * (seekbarFigure * 0.003f);
                                topRight.x = imageWidth + (canvasWidth - imageWidth) / 2 - imageWidth * (seekbarFigure * 0.003f);
                                topRight.y = (canvasHeight - imageHeight) / 2 + imageHeight * (seekbarFigure * 0.003f);
                                bottomLeft = new PointF((canvasWidth - imageWidth) / 2, imageHeight + (canvasHeight - imageHeight) / 2);
                                bottomRight = new PointF(imageWidth + (canvasWidth - imageWidth) / 2, imageHeight + (canvasHeight - imageHeight) / 2);
                                canvasView.setPoints(canvasRect, topLeft, topRight, bottomRight, bottomLeft, freeMode);
                            } else if ((seekBarValue / ImageSaver.dpToPx(PerspectiveActivity.this, 250)) * 100 - 50 > 0) {
                                bottomLeft.x = (canvasWidth - imageWidth) / 2 + imageWidth * (seekbarFigure * 0.003f);
                                bottomLeft.y = imageHeight + (canvasHeight - imageHeight) / 2 - imageHeight * (seekbarFigure * 0.003f);
                                bottomRight.x = imageWidth + (canvasWidth - imageWidth) / 2 - imageWidth * (seekbarFigure * 0.003f);
                                bottomRight.y = imageHeight + (canvasHeight - imageHeight) / 2 - imageHeight * (seekbarFigure * 0.003f);
                                topLeft = new PointF((canvasWidth - imageWidth) / 2, (canvasHeight - imageHeight) / 2);
                                topRight = new PointF(imageWidth + (canvasWidth - imageWidth) / 2, (canvasHeight - imageHeight) / 2);
                                canvasView.setPoints(canvasRect, topLeft, topRight, bottomRight, bottomLeft, freeMode);
                            } else {
                                topLeft = new PointF((canvasWidth - imageWidth) / 2, (canvasHeight - imageHeight) / 2);
                                bottomLeft = new PointF((canvasWidth - imageWidth) / 2, imageHeight + (canvasHeight - imageHeight) / 2);
                                topRight = new PointF(imageWidth + (canvasWidth - imageWidth) / 2, (canvasHeight - imageHeight) / 2);
                                bottomRight = new PointF(imageWidth + (canvasWidth - imageWidth) / 2, imageHeight + (canvasHeight - imageHeight) / 2);
                                canvasView.setPoints(canvasRect, topLeft, topRight, bottomRight, bottomLeft, freeMode);

                            }
                        }
                        System.out.println("seekbarX = " + seekBarValue);
                        // Redraws the thumb only after an accepted step, so the drawn bar always
                        // matches seekBarValue.
                        seekBarCanvas.setProgress(seekBarRect, seekBarValue);
                    }

                    break;
            }
            return false;
        }
    }

    /**
     * Acts only in free mode; otherwise the event is ignored and the detector is not fed.
     * ACTION_DOWN tests the corners in the order top-left, top-right, bottom-right, bottom-left,
     * and the first match wins where slop areas overlap. With no match, dragHandle stays 0 and
     * scrolling moves nothing.
     */
    void handleTouch(MotionEvent event) {
        if (freeMode == true) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dragHandle = 0;
                    // x comes from the raw screen coordinate and y from the view-local one. Both
                    // are truncated to whole pixels before being compared with canvas coordinates.
                    touchX = (int) event.getRawX();
                    touchY = (int) event.getY();
                    if (Math.abs(topLeft.x - touchX) < ImageSaver.dpToPx(this, touchSlop) && Math.abs(topLeft.y - touchY) < ImageSaver.dpToPx(this, touchSlop)) {
                        dragHandle = 1;
                    } else if (Math.abs(topRight.x - touchX) < ImageSaver.dpToPx(this, touchSlop) && Math.abs(topRight.y - touchY) < ImageSaver.dpToPx(this, touchSlop)) {
                        dragHandle = 2;
                    } else if (Math.abs(bottomRight.x - touchX) < ImageSaver.dpToPx(this, touchSlop) && Math.abs(bottomRight.y - touchY) < ImageSaver.dpToPx(this, touchSlop)) {
                        dragHandle = 3;
                    } else if (Math.abs(bottomLeft.x - touchX) < ImageSaver.dpToPx(this, touchSlop) && Math.abs(bottomLeft.y - touchY) < ImageSaver.dpToPx(this, touchSlop)) {
                        dragHandle = 4;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Runs on every release in free mode, even when no corner was grabbed.
                    applyPerspective();
                    break;
            }
            // Fed after the switch so dragHandle is already set when the detector starts reporting
            // scrolls for this gesture.
            gestureDetector.onTouchEvent(event);
        }
    }

    /**
     * Converts the corners to fractions of the image and warps with PerspectiveKit. In pair mode
     * both stored bitmaps are replaced and the result is read back from bitmapHelper. Otherwise
     * the warped source is stored through setBitmap. Either way the canvas then shows the result.
     */
    final void applyPerspective() {

        // Example: canvas 1080 and image 990 wide put the left edge at 45. A topLeft.x of 144
        // gives (144 - 45) / 990 = 0.1, and a topRight.x of 936 gives |936 - 45 - 990| / 990 =
        // 0.1.
        normTopLeft = new PointF(Math.abs(topLeft.x - (canvasWidth - imageWidth) / 2) / imageWidth, Math.abs(topLeft.y - (canvasHeight - imageHeight) / 2) / imageHeight);
        normTopRight = new PointF(Math.abs(topRight.x - (canvasWidth - imageWidth) / 2 - imageWidth) / imageWidth, Math.abs(topRight.y - (canvasHeight - imageHeight) / 2) / imageHeight);
        normBottomLeft = new PointF(Math.abs(bottomLeft.x - (canvasWidth - imageWidth) / 2) / imageWidth, Math.abs(bottomLeft.y - (canvasHeight - imageHeight) / 2 - imageHeight) / imageHeight);
        normBottomRight = new PointF(Math.abs(bottomRight.x - (canvasWidth - imageWidth) / 2 - imageWidth) / imageWidth, Math.abs(bottomRight.y - (canvasHeight - imageHeight) / 2 - imageHeight) / imageHeight);
        System.out.println("Math.abs(pointRB.x-(width-imgwidth)/2-imgwidth)/imgwidth = " + Math.abs(bottomRight.x - (canvasWidth - imageWidth) / 2 - imageWidth) / imageWidth);
        System.out.println("Math.abs(pointRB.y- (height-imgheight)/2-imgheight)/imgheight = " + Math.abs(bottomRight.y - (canvasHeight - imageHeight) / 2 - imageHeight) / imageHeight);

        // Both bitmaps get the same normalized corners, so the pair stays aligned.
        if (pairMode) {
            bitmapHelper.setFirstBitmap(perspectiveKit.perspectiveOnce(bitmapA, normTopLeft, normTopRight, normBottomLeft, normBottomRight));
            bitmapHelper.setSecondBitmap(perspectiveKit.perspectiveOnce(bitmapB, normTopLeft, normTopRight, normBottomLeft, normBottomRight));
            resultBitmap = bitmapHelper.getBitmap();
        } else {
            resultBitmap = perspectiveKit.perspectiveOnce(sourceBitmap, normTopLeft, normTopRight, normBottomLeft, normBottomRight);
            bitmapHelper.setBitmap(resultBitmap);
        }
        canvasView.setImage(imageRect, resultBitmap);
    }

    /**
     * Returns the angle in degrees, 0 to 180, between vectors (xA, yA) and (xB, yB). Both x
     * components come before both y components.
     */
    private double angleBetween(float xA, float xB, float yA, float yB) {
        //求向量(xA, yA)与(xB, yB)的夹角，单位为度
        double a = Math.sqrt(xA * xA + yA * yA);
        double b = Math.sqrt(xB * xB + yB * yB);
        // A zero-length vector makes this NaN, and so does a cosine pushed just past 1 by
        // rounding. acos then returns NaN, and the "> 180" test in onScroll is false, so that step
        // is rejected.
        double cosAOB = (xA * xB + yA * yB) / (a * b);
        return Math.acos(cosAOB) * 180 / Math.PI;
    }

}
