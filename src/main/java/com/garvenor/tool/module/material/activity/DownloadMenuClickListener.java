package com.garvenor.tool.module.material.activity;

import android.view.View;
import android.widget.PopupWindow;

class DownloadMenuClickListener implements View.OnClickListener {
    final MoreMenuClickListener owner;
    final PopupWindow window;

    DownloadMenuClickListener(MoreMenuClickListener moreMenuClickListener, PopupWindow popupWindow) {
        this.owner = moreMenuClickListener;
        this.window = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // Only closes the popup menu; nothing else happens here.
        window.dismiss();
    }
}
