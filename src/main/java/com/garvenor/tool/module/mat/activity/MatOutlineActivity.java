/*
 * Outline matting screen: the user marks background and foreground strokes on a BorderView over
 * the cutout. A worker thread then runs the matting engine and shows the result as a red overlay.
 * MatOutlineLoader and MatOutlineSubscriber fill in info, imageProcessor, cutoutBitmap and
 * borderView. MatOutlineProcessTask and MatOutlineResultTask share resultBitmap and the stroke
 * bitmaps with this class. Pressing done merges the result alpha into the base image and returns
 * the updated info to the caller.
 */
package com.garvenor.tool.module.mat.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.garvenor.imageprocessingkit.kits.GarveNorMatEngine;
import com.garvenor.tool.R;
import com.garvenor.tool.module.mat.view.BorderView;
import com.welrodor.xcommon.activity.BaseActivity;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;
import com.welrodor.xcommon.utils.rx.RxUtils;

/**
 * 描边抠图界面
 */
public class MatOutlineActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by the subscriber after loading, so it is null until the cutout arrives.
     */
    BorderView borderView;
    Bitmap cutoutBitmap;
    /**
     * Raw matting output written by the worker thread. It is null before the first run and again
     * after undo removes every stroke. Done returns a result only while this is set.
     */
    Bitmap resultBitmap;
    Info info;
    /**
     * Built by the loader from the "info" extra; done writes the merged bitmap back into it and
     * returns its info.
     */
    TJBitmap imageProcessor;
    Bitmap bcResultBitmap;
    Bitmap fcResultBitmap;

    private ProgressDialog progressDialog;
    /**
     * Kept so onDestroy can check whether the matting thread is still running before recycling the
     * cutout.
     */
    private Thread processThread;

    private View doneView;
    private View labelView;

    GarveNorMatEngine matEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        matEngine = GarveNorMatEngine.getInstance();
        // Touch stays blocked until MatOutlineLayoutListener has sized the cutout and unblocks it.
        blockTouch();
        setContentView(R.layout.activity_outline);
    }

    @Override
    protected void initViews() {
        initViews2();
    }

    @Override
    protected void initEvents() {
        // The loader runs on an IO thread and the subscriber on the main thread.
        RxUtils.applyIoMainSchedulers(new MatOutlineLoader(this))
                .subscribe(new MatOutlineSubscriber(this));
    }

    /*
     * 绑定控件
     */
    private void initViews2() {

        View iv_back = findViewById(R.id.iv_back);

        RadioButton rb_background = (RadioButton) findViewById(R.id.rb_background);
        View rb_foreground = findViewById(R.id.rb_target);
        View rb_eraser = findViewById(R.id.rb_eraser);
        View tv_undo = findViewById(R.id.tv_undo);
        View iv_help = findViewById(R.id.iv_help);
        labelView = findViewById(R.id.iv_label);
        doneView = findViewById(R.id.iv_done);

        iv_back.setOnClickListener(this);
        rb_background.setOnClickListener(this);
        rb_foreground.setOnClickListener(this);
        rb_eraser.setOnClickListener(this);
        tv_undo.setOnClickListener(this);
        iv_help.setOnClickListener(this);
        doneView.setOnClickListener(this);
        labelView.setOnClickListener(this);

    }

    /**
     * Done and label are turned off during matting, so neither a second run nor an early finish
     * can start mid-run.
     */
    private void disableButtons() {
        doneView.setClickable(false);
        labelView.setClickable(false);
    }

    final void enableButtons() {
        doneView.setClickable(true);
        labelView.setClickable(true);
    }

    private void startProcessing() {
        // The border view decides whether enough has been marked; if not, its own message id is
        // shown and nothing runs.
        if (!borderView.isComplete()) {
            Toast.makeText(this, getString(borderView.getToastMessageId()),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        disableButtons();
        showProgressDialog();
        processThread = new Thread(new MatOutlineProcessTask(this));
        processThread.start();
    }


    private void showProgressDialog() {
        // The dialog is created on first use and reused after that. It cannot be cancelled, so the
        // user waits for the thread to finish.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("需要2~20s");
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }


    final void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.iv_label) {
            startProcessing();
        } else if (v.getId() == R.id.iv_done) {
            // Without a result, done just finishes and no result is set for the caller.
            if (resultBitmap != null) {
                Bitmap base = imageProcessor.getBaseBitmap();
                // The base image's existing mask is combined with the matting alpha, and that
                // alpha is joined with the base RGB to form the new bitmap.
                Bitmap alpha = ImageBasicOperation.combineTwoAlphas(ImageBasicOperation.getMaskImageWithSource(base), resultBitmap);
                Bitmap result = ImageBasicOperation.combineRgbAndAlpha(base, alpha);
                imageProcessor.setBitmap(result);
                Intent intent = new Intent();
                intent.putExtra("info", imageProcessor.getInfo());
                setResult(RESULT_OK, intent);
            }
            finish();
        } else if (v.getId() == R.id.tv_undo) {
            borderView.undo();

            //判断是否画线，隐藏红层
            if (borderView.getLinePahts() == 0) {
                borderView.setRedImageview(0f);
                recycleBitmap(resultBitmap);
                resultBitmap = null;
            }
        } else if (v.getId() == R.id.rb_background) {
            borderView.setBackgroundMode();
        } else if (v.getId() == R.id.rb_target) {
            borderView.setForegroundMode();
        } else if (v.getId() == R.id.rb_eraser) {
            borderView.setEraserMode();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Buttons are re-enabled on every resume.
        enableButtons();
    }

    @Override
    protected void onDestroy() {
        // Bitmaps owned by this screen are recycled before the base class tears down. The cutout
        // is kept while the matting thread may still read it.
        dismissProgressDialog();
        if (processThread == null || !processThread.isAlive()) {
            recycleBitmap(cutoutBitmap);
        }
        recycleBitmap(resultBitmap);
        super.onDestroy();
    }

    /**
     * Recycles a bitmap; null and already recycled bitmaps are ignored, so repeated calls are
     * harmless.
     */
    public void recycleBitmap(Bitmap bm) {
        if (bm != null) {
            if (!bm.isRecycled()) {
                bm.recycle();
            }
        }
    }
}
