/*
 * Hosts the mask editor. onCreate reads the intent extras, binds the click listeners, loads
 * bitmaps from the inherited tjBitmap and places a MagicMatteView in workLayout. Helper classes in
 * this package read and write the package-private fields and call back into addMatteView, the
 * slide methods, shareResult and saveAndFinish. MatActivity results arrive under request codes 100
 * and 200, replace editableMatte and rebuild the view. The overridden finish resets the painting
 * and closes 500 ms later, and onDestroy frees the held bitmaps.
 */
package com.garvenor.tool.module.mask.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvenor.imageprocessingkit.androidextensions.TJUtil;
import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;
import com.garvenor.tool.R;
import com.garvenor.tool.module.mask.view.MagicMatteView;
import com.welrodor.xcommon.activity.TJActivity;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImageSaver;
import com.welrodor.xcommon.utils.invoke.ActivityClassUtil;

/**
 * Mask editing screen. Channel 0 of the mask becomes the alpha of the RGB preview, and channel 1
 * (channel 2 when useSecondChannel) is the editable matte, editableMatte.
 */
public class MaskActivity extends TJActivity {
    /**
     * Replaced by a new instance on every addMatteView call, so helpers look up activity.matteView
     * when they run instead of keeping their own reference.
     */
    MagicMatteView matteView;
    Bitmap baseBitmap, rgbBitmap, editableMatte, originalMask;
    private FrameLayout workLayout;
    private boolean boxMode;
    View bottomView;
    /**
     * Resting y of the bottom bar, captured once by CaptureBottomYRunnable; it stays 0 until that
     * runs, and both slide targets are measured from it.
     */
    float bottomY;
    private int bottomOffset;
    /**
     * Transform and transparency read from the intent, defaulting to scale 1, degree 0, no
     * translation and transparency 0, and passed unchanged to applyMatteWithAlpha on every
     * rebuild.
     */
    float scale = 1, degree = 0;
    Point translate = new Point(0, 0);
    float transparency = 0;
    /**
     * From the "fromBlend" extra: when true the matte is read from and written back to mask
     * channel 2 instead of 1, and saveAndFinish stores it with setTempMask rather than setMask.
     */
    private boolean useSecondChannel = false;
    private boolean pendingBottomCapture = true;
    /**
     * ClearBrushTask turns the view's clear-brush flag on when this is 0 and off for any other
     * value.
     */
    int eraseMode = 0;
    int sourceType = 0;
    boolean bottomExpanded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        loadBitmaps = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mask);
        // Extras are read before initAll because bindClickListeners branches on boxMode and
        // loadBitmaps picks the channel from useSecondChannel.
        boxMode = getIntent().getBooleanExtra("box", false);
        sourceType = getIntent().getIntExtra("from", 0);
        useSecondChannel = getIntent().getBooleanExtra("fromBlend", false);
        loadIntentParams();
        initAll();
    }

    private void loadIntentParams() {
        Intent intent = getIntent();
        scale = intent.getFloatExtra("scale", 1);
        degree = intent.getFloatExtra("degree", 0);
        translate.x = intent.getIntExtra("translate_x", 0);
        translate.y = intent.getIntExtra("translate_y", 0);
        transparency = intent.getFloatExtra("transparency", 0);
    }

    private void initAll() {
        // Order matters: loadBitmaps fills the fields addMatteView draws from, initBottomBar sets
        // bottomView before onResume posts to it, and workLayout must be found before addMatteView
        // clears it.
        bindClickListeners();
        loadBitmaps();
        initBottomBar();
        workLayout = (FrameLayout) this.findViewById(R.id.workLayout);
        addMatteView();
    }

    /**
     * Discards any earlier matte view, so every call rebuilds the view from the current bitmap
     * fields; callers change editableMatte first.
     */
    final void addMatteView() {
        workLayout.removeAllViews();
        matteView = new MagicMatteView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        matteView.setLayoutParams(layoutParams);
        matteView.setSourceBitmap(baseBitmap);
        matteView.applyMatteWithAlpha(rgbBitmap, originalMask, editableMatte, scale, degree, translate, transparency);
        workLayout.addView(matteView);
        // Posted after the view is added, so every rebuild reapplies the brush mode chosen by
        // eraseMode to the fresh view.
        matteView.postDelayed(new ClearBrushTask(this), 300);
    }

    private void loadBitmaps() {
        Bitmap maskBitmap = ImageSaver.copyBitmap(tjBitmap.getMaskBitmap());
        Bitmap testAlpha = ImageBasicOperation.readMaskchannelWithIndex(maskBitmap, 0);
        Bitmap oriRgb = ImageSaver.copyBitmap(tjBitmap.getRgbBitmap());
        rgbBitmap = ImageBasicOperation.combineRgbAndAlpha(oriRgb, testAlpha);
        editableMatte = ImageBasicOperation.readMaskchannelWithIndex(maskBitmap, useSecondChannel ? 2 : 1);
        baseBitmap = tjBitmap.getSourceBitmap();
        originalMask = tjBitmap.getOriginalMask();
    }

    private void bindClickListeners() {
        this.findViewById(R.id.titleName).setOnClickListener(new TemplatePickerClickListener(this));
        this.findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        View doneView = this.findViewById(R.id.done);
        View shareView = this.findViewById(R.id.shareBtn);
        if (boxMode) {
            doneView.setVisibility(View.INVISIBLE);
            shareView.setOnClickListener(new MaskConfirmClickListener(this));
        } else {
            shareView.setVisibility(View.INVISIBLE);
            doneView.setOnClickListener(new MaskActionOnceListener(this));
        }

        View eraseIcon = this.findViewById(R.id.eraseBtnIcon);
        View paintIcon = this.findViewById(R.id.paintBtnIcon);
        this.findViewById(R.id.eraseBtn).setOnClickListener(new MaskEraseModeListener(this, eraseIcon, paintIcon));
        this.findViewById(R.id.paintBtn).setOnClickListener(new MaskRestoreModeListener(this, eraseIcon, paintIcon));
        this.findViewById(R.id.undoBtn).setOnClickListener(new MaskUndoListener(this));

        View preView = this.findViewById(R.id.preBtn);
        ImageView preIcon = (ImageView) this.findViewById(R.id.preBtnIcon);
        preView.setOnClickListener(new MaskBrushIconListener(this, preIcon));

        this.findViewById(R.id.matBtn).setOnClickListener(new MatClickListener(this));
        this.findViewById(R.id.revertBtn).setOnClickListener(new RevertClickListener(this));
    }

    private Bitmap buildResultBitmap() {
        Bitmap imageBitmap = matteView.getMatteAlphaImage();
        Bitmap maskBitmap = ImageBasicOperation.writeMaskchannelWithIndex(tjBitmap.getMaskBitmap(), imageBitmap, 1);
        return ImageBasicOperation.combineRgbAndMask(tjBitmap.getRgbBitmap(), maskBitmap);
    }

    private void saveToGallery() {
        Bitmap bitmap = buildResultBitmap();
        ImageSaver.saveToGallery(this, bitmap);
    }

    /**
     * Builds the result, saves it as a PNG named after the info's name and opens the share screen
     * with that name plus ".png", e.g. name "cat" gives "cat.png".
     */
    final void shareResult() {
        Bitmap bitmap = buildResultBitmap();
        Intent intent = new Intent(this, ActivityClassUtil.getShareActivity());
        intent.putExtra("from", 0);
        intent.putExtra("to", 1);
        String saveName = tjBitmap.getInfo().getName();
        ImageSaver.savePng(getApplicationContext(), bitmap, saveName);
        intent.putExtra("resultName", saveName + ".png");
        this.startActivity(intent);
    }

    /**
     * Writes the edited matte into mask channel 2 or 1, stores the mask on tjBitmap, returns its
     * info with RESULT_OK and then goes through the delayed finish below.
     */
    final void saveAndFinish() {
        Bitmap imageBitmap = matteView.getMatteAlphaImage();
        int index = useSecondChannel ? 2 : 1;
        Bitmap maskBitmap = ImageBasicOperation.writeMaskchannelWithIndex(tjBitmap.getMaskBitmap(), imageBitmap, index);
        if (useSecondChannel) {
            tjBitmap.setTempMask(maskBitmap);
        } else {
            tjBitmap.setMask(maskBitmap);
        }
        Intent intent = new Intent();
        intent.putExtra("info", tjBitmap.getInfo());
        setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public void finish() {
        matteView.resetPainting();
        new Handler().postDelayed(new FinishDelayedRunnable(this), 500);
    }

    final void finishNow() {
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume posts the capture, and y is read 300 ms later rather than during
        // onResume, before the bar may be positioned.
        if (pendingBottomCapture) {
            pendingBottomCapture = false;
            bottomView.postDelayed(new CaptureBottomYRunnable(this), 300);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        matteView.recycle();
        releaseBitmaps();
    }

    private void releaseBitmaps() {
        TJUtil.freeBitmap(baseBitmap);
        TJUtil.freeBitmap(rgbBitmap);
        TJUtil.freeBitmap(editableMatte);
        TJUtil.freeBitmap(originalMask);
        baseBitmap = rgbBitmap = editableMatte = originalMask = null;
        System.gc();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; any other result code leaves the current matte as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Result of the request MatClickListener sends when sourceType is not 0: channel 1
                // of the returned mask is inverted, combined with its channel 0 and becomes the
                // new matte; the temporary TJBitmap is released after the rebuild.
                case 200:
                    TJBitmap p = new TJBitmap(getApplicationContext(), (Info) data.getParcelableExtra("info"));
                    ;
                    Bitmap alpha0 = ImageBasicOperation.readMaskchannelWithIndex(p.getMaskBitmap(), 1);
                    Bitmap alpha0Inv = ImageBasicOperation.inverseMaskChannel(alpha0, 0);
                    Bitmap maskBitmap = ImageBasicOperation.readMaskchannelWithIndex(ImageSaver.copyBitmap(p.getMaskBitmap()), 0);
                    editableMatte = ImageBasicOperation.combineTwoAlphas(alpha0Inv, maskBitmap);
                    addMatteView();
                    p.release();
                    break;
                // Result of the sourceType 0 request: the returned info replaces tjBitmap's, and
                // the matte is read from channel 2, where MatClickListener stored the combined
                // matte before launching.
                case 100:
                    tjBitmap.setInfo((Info) data.getParcelableExtra("info"));
                    editableMatte = ImageBasicOperation.readMaskchannelWithIndex(ImageSaver.copyBitmap(tjBitmap.getMaskBitmap()), 2);
                    addMatteView();
                    break;
            }
        }
    }

    private void initBottomBar() {
        bottomView = this.findViewById(R.id.bottom1);
        bottomOffset = ImageSaver.dpToPx(this, 72.0f);
        ImageView scaleConcrolBarIcon = (ImageView) this.findViewById(R.id.scaleConcrolBarIcon);
        findViewById(R.id.scaleConcrolBar).setOnClickListener(new ScaleToggleClickListener(this, scaleConcrolBarIcon));
    }

    /**
     * Animates from wherever the bar is now to bottomY minus bottomOffset over 300 ms, so a tap
     * mid-animation starts from the current spot; e.g. bottomY 1800 and offset 144 give a target
     * of 1656.
     */
    final void slideBottomUp() {
        ObjectAnimator a = ObjectAnimator.ofFloat(bottomView, "y", bottomView.getY(), bottomY - bottomOffset);
        a.setDuration(300);
        a.setInterpolator(new DecelerateInterpolator());
        a.start();
    }

    final void slideBottomDown() {
        ObjectAnimator a = ObjectAnimator.ofFloat(bottomView, "y", bottomView.getY(), bottomY);
        a.setDuration(300);
        a.setInterpolator(new DecelerateInterpolator());
        a.start();
    }
}
