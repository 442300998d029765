/*
 * Saves the processor through MatFileUtil. It then records a Mat entry in MatManager with the
 * image's title, its type and a time from MatFileUtil, and shows a toast.
 */
package com.garvenor.tool.module.mat.activity;

import android.view.View;

import com.garvenor.tool.module.material.myMT.model.Mat;
import com.garvenor.tool.module.material.myMT.service.MatManager;
import com.welrodor.xcommon.utils.file.MatFileUtil;
import com.welrodor.xcommon.utils.logging.ToastUtils;

class MatTypeSaveClickListener implements View.OnClickListener {
    final MatTypeActivity activity;

    MatTypeSaveClickListener(MatTypeActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        MatFileUtil.save(activity.imageProcessor);
        Mat mat = new Mat();
        mat.setTitle(activity.imageProcessor.getInfo().getTitle());
        mat.setType(activity.imageProcessor.getInfo().getType());
        mat.setTime(MatFileUtil.getTime());
        MatManager.getInstance().saveMat(mat);
        ToastUtils.showToast("已保存至图简相册");
    }
}
