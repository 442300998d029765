package com.garvenor.tool.module.filter.activity;

import android.widget.SeekBar;

/**
 * Each slider change sets the current type's value (0..200); the preview is rendered once, when the
 * finger lifts.
 */
class FilterSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final FilterActivity activity;

    FilterSeekBarListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.adjustView.setParmeter(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // ImageAdjustView renders the whole chain from its settings; the argument is not used.
        activity.adjustView.setFliter(null);
    }
}
