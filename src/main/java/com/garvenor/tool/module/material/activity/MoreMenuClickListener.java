/*
 * Shows a small popup menu under the activity's more-operations button and wires its three entries
 * to listeners. Each listener gets this owner and the popup, so it can close the menu and reach
 * the activity.
 */
package com.garvenor.tool.module.material.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.garvenor.tool.R;
import com.welrodor.xcommon.utils.ImageSaver;

class MoreMenuClickListener implements View.OnClickListener {
    final MyCollectionActivity activity;

    MoreMenuClickListener(MyCollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Sizes are given in dp and converted with ImageSaver.dpToPx, so the popup is 130 by 130
        // dp at any screen density.
        int popupWidth = ImageSaver.dpToPx(activity, 130.0F);
        int popupHeight = ImageSaver.dpToPx(activity, 130.0F);
        View popupView = activity.getLayoutInflater().inflate(R.layout.popview_mt_operation, null);
        // 添加分组
        View addGroupView = popupView.findViewById(R.id.addGroup);
        View uploadView = popupView.findViewById(R.id.upload);
        View downloadView = popupView.findViewById(R.id.download);
        // The true argument makes the popup focusable. Together with outside touch and a
        // background drawable, this lets a touch outside the popup close it.
        final PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, popupHeight, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // The popup is placed 75 dp to the left of and 3 dp below the button's bottom-left corner.
        popupWindow.showAsDropDown(activity.moreOperationBtn, -ImageSaver.dpToPx(activity, 75.0F), ImageSaver.dpToPx(activity, 3.0F));

        addGroupView.setOnClickListener(new AddGroupMenuClickListener(this, popupWindow));
        uploadView.setOnClickListener(new UploadMenuClickListener(this, popupWindow));
        downloadView.setOnClickListener(new DownloadMenuClickListener(this, popupWindow));
    }
}
