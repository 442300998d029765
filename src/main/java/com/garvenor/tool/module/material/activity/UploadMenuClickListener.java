package com.garvenor.tool.module.material.activity;

import android.view.View;
import android.widget.PopupWindow;

class UploadMenuClickListener implements View.OnClickListener {
    final MoreMenuClickListener owner;
    final PopupWindow window;

    UploadMenuClickListener(MoreMenuClickListener moreMenuClickListener, PopupWindow popupWindow) {
        this.owner = moreMenuClickListener;
        this.window = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // Only closes the popup menu; nothing else happens here.
        window.dismiss();
    }
}
