/*
 * Hub screen for choosing a matting method on an image. It loads a TJBitmap from the intent and
 * shows it. It sends a part of the image to a crop, outline or mask screen, and that screen's
 * result is merged back at the crop rectangle. Click and touch handlers live in separate listener
 * classes that use targetView, compareView and imageProcessor; the loader and subscriber fill
 * these in after the views are bound. Undo, next and reset call the processor and redraw the
 * target view from it.
 */
package com.garvenor.tool.module.mat.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.garvenor.tool.R;
import com.garvenor.tool.module.crop.activity.CropShapeActivity;
import com.welrodor.xcommon.activity.BaseActivity;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.SizeCalculator;
import com.welrodor.xcommon.utils.rx.RxUtils;

public class MatTypeActivity extends BaseActivity {

    private static final String TAG = "MatTypeActivity";
    public static final String EXTRA_TYPE = "type";

    /**
     * Shows the edited image; compareView keeps the first loaded bitmap and is shown only while
     * the compare control is held.
     */
    ImageView targetView;
    ImageView compareView;
    /**
     * Created by MatTypeLoader on a worker thread, so it is null until loading ends; touch stays
     * blocked until the subscriber unblocks it.
     */
    TJBitmap imageProcessor;

    /**
     * Request codes. The shape, outline and mask listeners pass the matching values as the
     * literals 100, 200 and 300.
     */
    private final int requestCropPart = 100;
    private final int requestCropShape = 101;
    private final int requestOutline = 200;
    private final int requestMask = 300;

    /**
     * Position of the part within the full image. It is taken from the part screen's "rect" result
     * and used when the edited part is merged back.
     */
    private Rect cropRect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        blockTouch();
        setContentView(R.layout.activity_mat_type);
    }

    @Override
    protected void initEvents() {
        RxUtils.applyIoMainSchedulers(new MatTypeLoader(this))
                .subscribe(new MatTypeSubscriber(this));
    }

    @Override
    protected void initViews() {
        targetView = (ImageView) findViewById(R.id.iv_target);
        compareView = (ImageView) findViewById(R.id.iv_compare);
    }

    @Override
    protected void initData() {
        View tv_shape = findViewById(R.id.tv_shape);
        View tv_outline = findViewById(R.id.tv_outline);
        View tv_mask = findViewById(R.id.tv_mask);
        View tv_auto = findViewById(R.id.tv_auto);
        View iv_undo = findViewById(R.id.iv_undo);
        View iv_next = findViewById(R.id.iv_next);
        View v_back = findViewById(R.id.v_back);
        View v_done = findViewById(R.id.v_done);
        View v_reset = findViewById(R.id.v_reset);
        View v_compare = findViewById(R.id.v_compare);

        tv_shape.setOnClickListener(new MatTypeShapeClickListener(this));
        tv_outline.setOnClickListener(new MatTypeOutlineClickListener(this));
        tv_mask.setOnClickListener(new MatTypeMaskClickListener(this));
        tv_auto.setOnClickListener(new MatTypeAutoClickListener(this));
        iv_undo.setOnClickListener(new MatTypeUndoClickListener(this));
        iv_next.setOnClickListener(new MatTypeNextClickListener(this));
        v_reset.setOnClickListener(new MatTypeResetClickListener(this));
        v_compare.setOnTouchListener(new MatTypeCompareTouchListener(this));
        v_back.setOnClickListener(new MatTypeBackClickListener(this));
        v_done.setOnClickListener(new MatTypeSaveClickListener(this));
    }

    /*
    * 把局部图片变为画布上相应位置的图片
    */
    private void applyCrop(Bitmap part) {
        // The edited part is pasted into the base bitmap at cropRect, and the merged bitmap
        // becomes the processor's new bitmap.
        Bitmap result = SizeCalculator.mergePart(imageProcessor.getBaseBitmap(), part, cropRect);
        imageProcessor.setBitmap(result);
        targetView.setImageBitmap(imageProcessor.getBitmap());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so cropRect keeps its earlier value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Each method takes two steps. The part screen returns a rect and info; the chosen
                // editor then runs on that info under requestCropShape, and that result is merged.
                case requestCropPart:
                    cropRect = data.getParcelableExtra("rect");
                    launchActivityWithInfoForResult(
                            CropShapeActivity.class, (Info) data.getParcelableExtra("info"), requestCropShape);
                    break;
                case requestCropShape:
                    applyCrop(new TJBitmap((Info) data.getParcelableExtra("info")).getBaseBitmap());
                    break;
                case requestOutline:
                    cropRect = data.getParcelableExtra("rect");
                    // Outline reuses requestCropShape, so its result goes through applyCrop just
                    // like the shape editor's.
                    launchActivityWithInfoForResult(
                            MatOutlineActivity.class, (Info) data.getParcelableExtra("info"), requestCropShape);
                    break;
                case requestMask:
                    cropRect = data.getParcelableExtra("rect");
                    launchActivityWithInfoForResult(
                            MatMaskActivity.class, (Info) data.getParcelableExtra("info"), requestCropShape);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Resets the processor, the same call the reset button makes.
        imageProcessor.reset();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of leaving at once; the back view routes here too.
        showExitConfirmDialog();
    }
}
