/*
 * Runs the same brush workflow as the plain mask screen, plus a link to MatOutlineActivity, whose
 * returned mask is laid onto the brush view as a matte. When done is pressed, the painting
 * replaces the mask of tjBitmap instead of being combined with it. The brush view's RGBA and alpha
 * bitmaps are saved as two PNGs that share a timestamp title, and that title is returned with
 * matted=true. The loader and subscriber started in initEvents receive the activity and can reach
 * the package-visible brushView, tjBitmap and info fields.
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
import android.widget.TextView;

import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;
import com.garvenor.tool.R;
import com.garvenor.tool.module.mat.view.MagicBrushScreenView;
import com.garvenor.tool.module.mat.view.MagicBrushView;
import com.welrodor.xcommon.GlobalConfig;
import com.welrodor.xcommon.activity.BaseActivity;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImageSaver;
import com.welrodor.xcommon.utils.logging.ToastUtils;
import com.welrodor.xcommon.utils.rx.RxUtils;

public class MatMaskWithOutlineActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        RadioGroup.OnCheckedChangeListener {

    MagicBrushView brushView;
    private ImageView doneButton;
    TJBitmap tjBitmap;
    /**
     * Passed to MatOutlineActivity only when non-null; otherwise that activity starts without it.
     */
    Info info;

    Bitmap matteBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        blockTouch();
        setContentView(R.layout.activity_mask_with_outline);
        initViews();
    }

    @Override
    protected void initViews() {
        brushView = (MagicBrushView) findViewById(R.id.magic_brush_view);
        RadioGroup brushRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
        CheckBox previewCheckBox = (CheckBox) findViewById(R.id.cb_preview);
        ImageView backButton = (ImageView) findViewById(R.id.iv_back);
        doneButton = (ImageView) findViewById(R.id.iv_done);
        TextView matView = (TextView) findViewById(R.id.tv_mat);
        brushRadioGroup.setOnCheckedChangeListener(this);
        previewCheckBox.setOnCheckedChangeListener(this);
        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        matView.setOnClickListener(this);
    }

    @Override
    protected void initEvents() {
        RxUtils.applyIoMainSchedulers(new MatMaskWithOutlineLoader(this))
                .subscribe(new MatMaskWithOutlineSubscriber(this));
    }

    /**
     * Registers the background listener only while the observer is alive.
     */
    void attachLayoutListener(View v) {
        ViewTreeObserver vto = v.getViewTreeObserver();
        if (vto != null && vto.isAlive()) {
            v.getViewTreeObserver().addOnGlobalLayoutListener(new MatMaskWithOutlineBackgroundListener(this, v));
        }
    }

    void initBrushImage(Bitmap brightImage) {
        // Opaque white and transparent black fills the size of the source, for example 1080x1080
        // each for a 1080x1080 source.
        Bitmap brightImageFkImage = ImageBasicOperation.getMono(brightImage.getWidth(), brightImage.getHeight(),
                255, 255, 255, 255);
        Bitmap darkImage = ImageBasicOperation.getMono(brightImage.getWidth(), brightImage.getHeight(),
                0, 0, 0, 0);
        // The result is discarded; brightImage itself goes to setBitmaps.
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
        // Toggles only between Cover and Eraser; other types and a null view are left alone.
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
                // Scale turns on single move without touching the clear flag, so the flag keeps
                // the value from the last brush or eraser choice.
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
        } else if (v.getId() == R.id.tv_mat) {
            Intent intent = new Intent(this, MatOutlineActivity.class);
            if (info != null) {
                intent.putExtra("info", info);
            }
            // onActivityResult never checks request code 1; it handles every OK result that
            // carries data in the same way.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK) {
            // This local variable shadows the info field, which is left unchanged here.
            Info info = (Info) data.getExtras().get("info");
            if (info != null) {
                // Only the mask bitmap of the returned image is used, as the brush view's matte
                // alpha.
                Bitmap matBitmap = new TJBitmap(info).getMaskBitmap();
                brushView.setMatteAlpha(matBitmap);
            }
        }
    }

    private void finishWithMask() {
        Bitmap mask = brushView.getAlphaBitmap();
        // An all-black painting is refused with a toast, and the activity stays open.
        if (ImageBasicOperation.isBlackImage(mask)) {
            ToastUtils.showToast("要先把头部涂出来哦~");
        } else {
            // The PNGs are written on the calling thread, before the button is disabled and before
            // the result is set.
            String title = generateTitle();
            doneButton.setEnabled(false);
            // Replaces the mask outright; the plain mask screen combines the painting with the
            // existing mask instead.
            tjBitmap.setMaskBitmap(mask);
            Intent intent = new Intent();
            intent.putExtra("info", tjBitmap.toInfo());
            intent.putExtra("matted", true);
            intent.putExtra("title", title);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private String generateTitle() {
        Bitmap onBitmap = brushView.getAlphaBitmap();
        Bitmap rgbaBitmap = brushView.getRgbaBitmap();
        // The current time in milliseconds as a decimal string; it names both saved files and is
        // returned as the title extra.
        String title = String.valueOf(System.currentTimeMillis());
        saveMatPair(title, rgbaBitmap, onBitmap);
        return title;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (brushView != null) {
            // The null check covers a destroy that comes before initViews has set the view.
            brushView.recycleAll();
        }
    }


    public static void saveMatPair(String title, Bitmap rgbaBitmap, Bitmap alphaBitmap) {
        // File names are the title with a prefix: title 42 gives rgba42 and mask42.
        ImageSaver.savePng(GlobalConfig.appContext, rgbaBitmap, "rgba" + title);
        ImageSaver.savePng(GlobalConfig.appContext, alphaBitmap, "mask" + title);
    }
}
