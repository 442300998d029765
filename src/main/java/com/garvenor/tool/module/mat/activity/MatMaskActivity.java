/*
 * Lets the user paint a region over a loaded image with a brush view and adds that painting to the
 * image's existing mask. initEvents runs MatMaskLoader through RxUtils.applyIoMainSchedulers and
 * hands the outcome to MaskResultObserver; both receive the activity and can reach
 * attachLayoutListener, initBrushImage and the package-visible tjBitmap. The radio group switches
 * between brush, eraser and scale modes, and the check box flips the preview type. Done returns
 * the merged mask as an Info extra with RESULT_OK.
 */
package com.garvenor.tool.module.mat.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;
import com.garvenor.tool.R;
import com.garvenor.tool.module.mat.view.MagicBrushScreenView;
import com.garvenor.tool.module.mat.view.MagicBrushView;
import com.welrodor.xcommon.activity.BaseActivity;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.logging.ToastUtils;
import com.welrodor.xcommon.utils.rx.RxUtils;

public class MatMaskActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        RadioGroup.OnCheckedChangeListener {

    private MagicBrushView brushView;
    private ImageView doneButton;
    TJBitmap tjBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        blockTouch();
        setContentView(R.layout.activity_mat_mask);
        // Called directly here after setContentView, because the views it looks up exist only once
        // the layout is inflated.
        initViews();
    }

    @Override
    protected void initViews() {
        brushView = (MagicBrushView) findViewById(R.id.magic_brush_view);
        RadioGroup brushRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        CheckBox previewCheckBox = (CheckBox) findViewById(R.id.cb_preview);
        ImageView backButton = (ImageView) findViewById(R.id.iv_back);
        doneButton = (ImageView) findViewById(R.id.iv_done);
        brushRadioGroup.setOnCheckedChangeListener(this);
        previewCheckBox.setOnCheckedChangeListener(this);
        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {
        RxUtils.applyIoMainSchedulers(new MatMaskLoader(this))
                .subscribe(new MaskResultObserver(this));
    }

    /**
     * Registers MatMaskBackgroundListener on v only while its observer is alive.
     */
    void attachLayoutListener(View v) {
        ViewTreeObserver vto = v.getViewTreeObserver();
        if (vto != null && vto.isAlive()) {
            v.getViewTreeObserver().addOnGlobalLayoutListener(new MatMaskBackgroundListener(this, v));
        }
    }

    void initBrushImage(Bitmap brightImage) {
        // Builds two fills the size of the source, opaque white and fully transparent black (for
        // example 720x1280 each for a 720x1280 source), and passes them with the source to the
        // brush view in the order setBitmaps takes.
        Bitmap brightImageFkImage = ImageBasicOperation.getMono(brightImage.getWidth(), brightImage.getHeight(),
                255, 255, 255, 255);
        Bitmap darkImage = ImageBasicOperation.getMono(brightImage.getWidth(), brightImage.getHeight(),
                0, 0, 0, 0);
        // The return value is discarded; the bitmap passed on to setBitmaps is brightImage itself.
        ImageBasicOperation.getGrayImage(brightImage);
        brushView.setBitmaps(brightImage, brightImageFkImage, brightImage, darkImage, null);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView.getId() == R.id.cb_preview) {
            toggleShowType();
        }
    }

    private void toggleShowType() {
        // Flips only between Cover and Eraser; any other show type, or a null brush view, is left
        // as it is.
        if (brushView != null) {
            if (brushView.getShowType() == MagicBrushScreenView.ShowType.Cover) {
                brushView.setShowType(MagicBrushScreenView.ShowType.Eraser);
            } else if (brushView.getShowType() == MagicBrushScreenView.ShowType.Eraser) {
                brushView.setShowType(MagicBrushScreenView.ShowType.Cover);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == R.id.radio_group) {
            if (checkedId == R.id.rb_brush) {
                // Brush sets the clear flag and eraser clears it. Scale only turns on single move
                // and leaves the clear flag as the last mode set it.
                brushView.setClearFlag(true);
                brushView.setSingleMove(false);
            } else if (checkedId == R.id.rb_eraser) {
                brushView.setClearFlag(false);
                brushView.setSingleMove(false);
            } else if (checkedId == R.id.rb_scale) {
                brushView.setSingleMove(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.iv_done) {
            finishWithMask();
        }
    }

    private void finishWithMask() {
        Bitmap mask = brushView.getAlphaBitmap();
        // An all-black painting is refused with a toast, and the activity stays open.
        if (ImageBasicOperation.isBlackImage(mask)) {
            ToastUtils.showToast("要先把头部涂出来哦~");
        } else {
            // Done is disabled before finishing so that a second tap cannot merge the painting
            // again.
            doneButton.setEnabled(false);
            // The painting is combined with the current mask rather than replacing it; tjBitmap
            // must already be assigned at this point.
            Bitmap result = ImageBasicOperation.combineTwoAlphas(tjBitmap.getMaskBitmap(), mask);
            tjBitmap.setMaskBitmap(result);
            Intent intent = new Intent();
            intent.putExtra("info", tjBitmap.toInfo());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (brushView != null) {
            // The brush bitmaps are recycled after the base class tears down; the null check
            // covers a destroy that comes before initViews has set the view.
            brushView.recycleAll();
        }
    }
}
