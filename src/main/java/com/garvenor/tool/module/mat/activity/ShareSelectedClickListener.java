package com.garvenor.tool.module.mat.activity;

import android.content.Intent;
import android.view.View;

import com.welrodor.xcommon.utils.ImageSaver;
import com.welrodor.xcommon.utils.file.MatFileUtil;
import com.welrodor.xcommon.utils.invoke.ActivityClassUtil;

/**
 * Shares one selected item. With exactly one position selected, it saves that item's stored image
 * under its title through ImageSaver.save. It then opens the share activity from
 * ActivityClassUtil, passing the title plus ".png" as resultName.
 */
class ShareSelectedClickListener implements View.OnClickListener{

    final MatMainActivity activity;

    ShareSelectedClickListener(MatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With zero or several items selected, the click does nothing and the selection stays as
        // it is.
        if(activity. selectedItems.size()==1) {
            int i = activity. selectedItems.get(0);
            ImageSaver.save(MatFileUtil.getPath(activity. matList.get(i).getTitle(),
                    activity. matList.get(i).getTypeInt()),
                    activity. matList.get(i).getTitle());

            Intent intent = new Intent();
            intent.putExtra("resultName", activity. matList.get(i).getTitle() + ".png");
            intent.setClass(activity.getContext(), ActivityClassUtil.getShareActivity());
            activity. startActivity(intent);
        }
    }
}
