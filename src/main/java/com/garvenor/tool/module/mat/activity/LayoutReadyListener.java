package com.garvenor.tool.module.mat.activity;

import android.view.ViewTreeObserver;

class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final MatActivity activity;

    LayoutReadyListener(MatActivity activity) {
        this.activity = activity;
    }

    // Only the first layout pass is needed to pass the view size on
    @Override
    public void onGlobalLayout() {
        // Unregistering first keeps layoutCutout from running again on every later layout pass.
        activity.borderView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int width =activity. borderView.getWidth();
        int height = activity.borderView.getHeight();
        activity.borderView.layoutCutout(width, height);
        // The cut-out views may have been added inside that first pass, unmeasured: a pass is
        // asked for to size them.
        activity.borderView.requestLayout();
    }
}
