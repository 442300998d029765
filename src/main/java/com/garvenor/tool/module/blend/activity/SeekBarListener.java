/*
 * Maps BlendActivity's slider to the view's transparency in reverse: progress 0 gives 100 and
 * progress 30 gives 70, so moving right lowers the value. Touch start and stop do nothing.
 */
package com.garvenor.tool.module.blend.activity;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener{
    final BlendActivity activity;

    SeekBarListener(BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        activity.blendView.setTransparencyValue(100 - progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
