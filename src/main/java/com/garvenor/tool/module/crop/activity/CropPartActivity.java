/*
 * Full-screen activity that shows a bitmap in a CropImageView with back and done buttons.
 * initEvents builds an observable from CropPartBitmapLoader through RxUtils.applyIoMainSchedulers
 * and subscribes CropPartBitmapSubscriber to it. raiseBottomBar and the view fields are
 * package-visible so the helper classes in this package can reach them.
 */
package com.garvenor.tool.module.crop.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;

import com.garvenor.tool.R;
import com.welrodor.xcommon.activity.BaseActivity;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.rx.RxUtils;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropPartActivity extends BaseActivity {

    public static final String RECT_EXTRA = "rect";

    /**
     * Package-private, so the listener and subscriber classes in this package can use it.
     */
    CropImageView cropImageView;

    TJBitmap bitmapTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_crop_part);
    }

    @Override
    protected void initViews() {
        cropImageView = (CropImageView) findViewById(R.id.civ_target);
    }

    @Override
    protected void initData() {
        super.initData();
        View vBack = findViewById(R.id.v_back);
        View vDone = findViewById(R.id.v_done);
        vBack.setOnClickListener(new CropPartBackListener(this));
        vDone.setOnClickListener(new CropPartConfirmListener(this));
    }

    @Override
    protected void initEvents() {
        RxUtils.applyIoMainSchedulers(new CropPartBitmapLoader(this))
                .subscribe(new CropPartBitmapSubscriber(this));
    }

    /**
     * Full screen, set before the content view.
     */
    private void initWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Slides the bottom bar up into view once the image is shown, and lets touches through.
     */
    final void raiseBottomBar() {
        // With a single target value, ObjectAnimator starts from the view's current translationY,
        // so the bar slides from wherever it was offset back to its laid-out position over 300 ms,
        // slowing as it arrives.
        ObjectAnimator animator = ObjectAnimator.ofFloat(findViewById(R.id.bottom1), "translationY", 0);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        // Touches are enabled again as soon as the animation starts, not when it ends.
        unblockTouch();
    }

}
