/*
 * Maps the seek bar to the blend view's transparency, but only while images are loaded.
 */
package com.garvenor.tool.module.blend.activity;

import android.widget.SeekBar;
import android.widget.Toast;

class BoxBlendSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final BoxBlendActivity activity;

    BoxBlendSeekBarListener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (activity.resultFlag) {
            // The bar is inverted: progress 30 gives transparency 70, and progress 0 gives 100.
            activity.blendView.setTransparencyValue(100.0f - progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The warning appears only when a touch starts; progress changes before images are loaded
        // are silently ignored.
        if (!activity.resultFlag) {
            Toast.makeText(activity, "请添加图片", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
