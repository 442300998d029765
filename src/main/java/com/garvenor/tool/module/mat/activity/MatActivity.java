/*
 * Shows a cutout of the current image, built from its RGB bitmap and one mask channel, and merges
 * a matting result back into that channel before it returns or goes on to the mask editor.
 * onCreate reads the tempChannel extra, which picks channel 2 instead of 1 for both the read in
 * loadCutout and the write in applyAndOpenMask, so the two use the same channel. The done, execute
 * and preview buttons are toggled together by disableButtons and enableButtons, and onResume turns
 * them back on. alphaBitmap is the hand-off between these steps: applyAndOpenMask changes the mask
 * only when it is non-null, and onDestroy recycles it.
 */
package com.garvenor.tool.module.mat.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.garvenor.imageprocessingkit.kits.GarveNorMatEngine;
import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;
import com.garvenor.tool.R;
import com.garvenor.tool.module.mat.photoview.PhotoView;
import com.garvenor.tool.module.mat.view.BorderView;
import com.welrodor.xcommon.activity.TJActivity;
import com.welrodor.xcommon.utils.invoke.ActivityClassUtil;

public class MatActivity extends TJActivity {

    Bitmap cutoutBitmap;
    BorderView borderView;

    PhotoView previewView;

    GarveNorMatEngine matEngine;

    private RelativeLayout rootLayout;
    private View executeButton;
    private View previewButton;
    private View doneButton;
    Bitmap alphaBitmap;
    Bitmap pendingBitmap;
    ProgressDialog progressDialog;
    Bitmap cachedBitmap;
    /**
     * Checked in releaseBitmaps: while this thread is alive, the cutout is not recycled.
     */
    Thread processThread;

    private boolean tempChannel = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that anything the base onCreate does with this flag
        // already sees false.
        this.loadBitmaps = false;
        super.onCreate(savedInstanceState);
        tempChannel = getIntent().getBooleanExtra("tempChannel", false);
        matEngine = GarveNorMatEngine.getInstance();
        setContentView(R.layout.activity_mat);
        initViews();
    }

    private void initViews() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("需要2-20s");
        // The user cannot dismiss the spinner; it stays until code dismisses it, at the latest in
        // onDestroy.
        progressDialog.setCancelable(false);

        rootLayout = (RelativeLayout) findViewById(R.id.rootLayout);

        previewView = (PhotoView) findViewById(R.id.preImageView);
        previewView.enableZoom();
        previewView.setOnClickListener(new RestoreClickListener(this));

        bindButtons();
        loadCutout();
    }

    private void loadCutout() {
        // The channel index follows tempChannel: false reads channel 1 and true reads channel 2.
        // That channel then becomes the alpha of the RGB bitmap.
        Bitmap maskBitmap = ImageBasicOperation.readMaskchannelWithIndex(tjBitmap.getMaskBitmap(), tempChannel ? 2 : 1);
        cutoutBitmap = ImageBasicOperation.combineRgbAndAlpha(tjBitmap.getRgbBitmap(), maskBitmap);
        // A null cutout only sets loadFailed; borderView is then never looked up or given an
        // image, so later code must not assume it is set.
        if (cutoutBitmap == null) {
            loadFailed = true;
        } else {
            borderView = (BorderView) findViewById(R.id.boradView);
            borderView.setCutoutImage(cutoutBitmap);

            ViewTreeObserver vto = borderView.getViewTreeObserver();
            // The layout listener is added only while the observer is alive.
            if (vto != null && vto.isAlive()) {
                borderView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
            }
        }
    }

    private void bindButtons() {
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        doneButton = findViewById(R.id.done);
        doneButton.setOnClickListener(new SaveClickListener(this));
        RadioButton backgroundButton = (RadioButton) findViewById(R.id.background);
        backgroundButton.setChecked(true);
        backgroundButton.setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.foreground).setOnClickListener(new EraseClickListener(this));
        findViewById(R.id.eraser).setOnClickListener(new UndoClickListener(this));
        findViewById(R.id.undo).setOnClickListener(new ResetClickListener(this));
        executeButton = findViewById(R.id.execute);
        executeButton.setOnClickListener(new ProcessClickListener(this));

        findViewById(R.id.help).setOnClickListener(new MatNoOpClickListener(this));
        previewButton = findViewById(R.id.preview);
        previewButton.setOnClickListener(new MatMosaicClickListener(this));
    }

    /**
     * Only these three buttons are toggled as a group; back, the radio buttons, undo and help stay
     * clickable.
     */
    final void disableButtons() {
        doneButton.setClickable(false);
        executeButton.setClickable(false);
        previewButton.setClickable(false);
    }

    final void enableButtons() {
        doneButton.setClickable(true);
        executeButton.setClickable(true);
        previewButton.setClickable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes the buttons clickable again on every return to the foreground, for example after a
        // launched activity finishes.
        enableButtons();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the bitmaps are released and before the base class tears
        // down.
        progressDialog.dismiss();
        releaseBitmaps();
        super.onDestroy();
    }

    private void releaseBitmaps() {
        // The cutout is kept while the matting thread may still read it.
        if (cutoutBitmap != null && (processThread == null || !processThread.isAlive())) {
            cutoutBitmap.recycle();
            cutoutBitmap = null;
        }

        // Unlike the cutout, alphaBitmap is recycled whatever state the thread is in.
        if (alphaBitmap != null) {
            alphaBitmap.recycle();
            alphaBitmap = null;
        }
    }

    final void applyAndOpenMask() {
        // With no matting result, the mask is left as it is and only the box routing below runs.
        if (alphaBitmap != null) {
            // The alpha extra decides whether the result is stored as a separate alpha bitmap or
            // merged into the mask.
            if (getIntent().getBooleanExtra("alpha", false)) {
                tjBitmap.setAlphaBitmap(alphaBitmap);
            } else {
                tjBitmap.prepareMask();
                Bitmap onBitmap = tjBitmap.getMaskBitmap();
                // Reads the same channel index that loadCutout used, merges it with the result,
                // and writes the merge back at that same index.
                Bitmap whiteAlpha = ImageBasicOperation.readMaskchannelWithIndex(onBitmap, tempChannel ? 2 : 1);
                Bitmap combinedAlpha = ImageBasicOperation.combineTwoAlphas(whiteAlpha, alphaBitmap);
                Bitmap output = ImageBasicOperation.writeMaskchannelWithIndex(onBitmap, combinedAlpha, tempChannel ? 2 : 1);
                tjBitmap.setMaskBitmap(output);
            }
        }
        boolean fromBox = getIntent().getBooleanExtra("box", false);
        // box=true goes on to the mask activity with a mosaic as large as the RGB image, for
        // example 1080x1920 for a 1080x1920 photo. Otherwise this activity finishes with its
        // result.
        if (fromBox) {
            Bitmap origin = tjBitmap.getRgbBitmap();
            Bitmap sticker = ImageBasicOperation.getMosaic(origin.getWidth(), origin.getHeight());
            tjBitmap.setMosaicBitmap(sticker);
            tjBitmap.setOriginBitmap(origin);
            Intent intent = new Intent(this, ActivityClassUtil.getMaskActivity());
            intent.putExtra("box", true);
            startActivityWithInfo(intent);
        } else {
            finishWithResult();
        }
    }
}
