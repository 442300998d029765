package com.garvenor.tool.module.mat.activity;

import android.graphics.Bitmap;

import com.garvenor.tool.R;
import com.welrodor.xcommon.utils.rx.BitmapSubscriber;

class MaskResultObserver extends BitmapSubscriber{

    final MatMaskActivity activity;

    MaskResultObserver(MatMaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object next) {
        showMaskResult((Bitmap) next);
    }

    /**
     * unblockTouch is called whether or not a mask arrived, but only a non-null mask is applied.
     */
    public void showMaskResult(Bitmap tmpmask) {
        if (tmpmask != null) {
            activity.initBrushImage(tmpmask);
            activity.attachLayoutListener(activity.findViewById(R.id.layout_workplace));
        }
        //任务完成
        activity.unblockTouch();
    }

}
