/*
 * Handles the upload entry of the popup menu. It closes the popup, builds a map from each group
 * name to the file names of that group's MyMT items, and hands the map to
 * OperationXML.getMaterilSign.
 */
package com.garvenor.tool.module.material.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.garvenor.community.tjxmlutil.OperationXML;
import com.garvenor.tool.module.material.myMT.model.MyMT;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class UploadMenuClickListener implements View.OnClickListener {
    final MoreMenuClickListener owner;
    final PopupWindow window;

    UploadMenuClickListener(MoreMenuClickListener moreMenuClickListener, PopupWindow popupWindow) {
        this.owner = moreMenuClickListener;
        this.window = popupWindow;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
        // Backs up each group's files: uploaded to the cloud, then listed on the server.
        Map<String, List> materilPaths = new LinkedHashMap<String, List>();
        for (Map.Entry<String, List> group : owner.activity.groups.entrySet()) {
            List<String> files = new ArrayList<String>();
            for (Object mt : group.getValue()) {
                // Each element is cast to MyMT, so a group with two items yields a list of its two
                // file names.
                files.add(((MyMT) mt).getFileName());
            }
            materilPaths.put(group.getKey(), files);
        }
        new OperationXML(owner.activity).getMaterilSign(owner.activity, materilPaths);
    }
}
