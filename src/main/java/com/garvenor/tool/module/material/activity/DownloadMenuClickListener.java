/*
 * Handles the download entry of the popup menu: it closes the popup and asks OperationXML to fetch
 * the backed-up material, with MaterialRestoreCallback handling the finish.
 */
package com.garvenor.tool.module.material.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.garvenor.community.tjxmlutil.OperationXML;

class DownloadMenuClickListener implements View.OnClickListener {
    final MoreMenuClickListener owner;
    final PopupWindow window;

    DownloadMenuClickListener(MoreMenuClickListener moreMenuClickListener, PopupWindow popupWindow) {
        this.owner = moreMenuClickListener;
        this.window = popupWindow;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
        // Downloads the backed-up materials that are missing here, then files them in their groups.
        OperationXML xml = new OperationXML(owner.activity);
        // The finish listener is registered before the download starts, so the completion has a
        // receiver.
        xml.setFinishListener(new MaterialRestoreCallback(owner.activity, xml));
        xml.DownloadBackupMaterial(owner.activity);
    }
}
