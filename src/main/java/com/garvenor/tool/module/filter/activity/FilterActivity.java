package com.garvenor.tool.module.filter.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvenor.tool.R;
import com.garvenor.tool.module.filter.view.ImageAdjustView;
import com.welrodor.xcommon.activity.TJActivity;
import com.welrodor.xcommon.utils.BitmapUtil;

/**
 * Adjusts the colours of the "info" image (brightness, contrast, saturation, temperature, tint,
 * exposure, vignette, sharpness, hue) on an ImageAdjustView, one type at a time on one slider, and
 * returns the filtered image under its "info" with RESULT_OK; the mask is kept.
 */
public class FilterActivity extends TJActivity {
    private static final int COLOR_SELECTED = Color.parseColor("#2dcbe4");
    private static final int COLOR_NORMAL = Color.WHITE;

    ImageAdjustView adjustView;
    SeekBar seekBar;
    /**
     * Indexed by the ImageAdjustView TYPE_ constants.
     */
    private TextView[] typeButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        initViews();
        bindListeners();
    }

    private void initViews() {
        adjustView = (ImageAdjustView) findViewById(R.id.adjust_view);
        // ImageAdjustView needs its image before its first layout. The preview filters a copy at
        // most 540 px; saveAndFinish filters the full-size image.
        adjustView.setImage(BitmapUtil.scaleBitmap(rgbaBitmap));
        adjustView.setOrMask(BitmapUtil.scaleBitmap(maskBitmap));
        seekBar = (SeekBar) findViewById(R.id.sb_filter);

        typeButtons = new TextView[9];
        typeButtons[ImageAdjustView.TYPE_BRIGHTNESS] = (TextView) findViewById(R.id.tv_filter_brightness);
        typeButtons[ImageAdjustView.TYPE_CONTRAST] = (TextView) findViewById(R.id.tv_filter_contrast);
        typeButtons[ImageAdjustView.TYPE_SATURATION] = (TextView) findViewById(R.id.tv_filter_saturation);
        typeButtons[ImageAdjustView.TYPE_TEMPERATURE] = (TextView) findViewById(R.id.tv_filter_temperature);
        typeButtons[ImageAdjustView.TYPE_TINT] = (TextView) findViewById(R.id.tv_filter_tint);
        typeButtons[ImageAdjustView.TYPE_EXPOSURE] = (TextView) findViewById(R.id.tv_filter_exposure);
        typeButtons[ImageAdjustView.TYPE_VIGNETTE] = (TextView) findViewById(R.id.tv_filter_vignette);
        typeButtons[ImageAdjustView.TYPE_SHARPNESS] = (TextView) findViewById(R.id.tv_filter_sharpness);
        typeButtons[ImageAdjustView.TYPE_HUE] = (TextView) findViewById(R.id.tv_filter_hue);
        selectType(ImageAdjustView.TYPE_BRIGHTNESS);
    }

    private void bindListeners() {
        findViewById(R.id.iv_filter_back).setOnClickListener(new FilterBackClickListener(this));
        findViewById(R.id.iv_filter_done).setOnClickListener(new FilterDoneClickListener(this));
        seekBar.setOnSeekBarChangeListener(new FilterSeekBarListener(this));
        for (int type = 0; type < typeButtons.length; type++) {
            typeButtons[type].setOnClickListener(new FilterTypeClickListener(this, type));
        }
    }

    /**
     * Makes type the one the slider adjusts: highlights its button and moves the slider to the
     * value stored for it.
     */
    final void selectType(int type) {
        adjustView.setCurrentType(type);
        for (int i = 0; i < typeButtons.length; i++) {
            typeButtons[i].setTextColor(i == type ? COLOR_SELECTED : COLOR_NORMAL);
        }
        seekBar.setProgress(adjustView.getFilterProgressValues()[type]);
    }

    /**
     * Filters the full-size colour image with every current setting, stores it under the same
     * title (keeping the mask) and returns its info.
     */
    final void saveAndFinish() {
        tjBitmap.setFirstBitmap(adjustView.applyFilters(rgbaBitmap));
        finishWithResult();
    }
}
