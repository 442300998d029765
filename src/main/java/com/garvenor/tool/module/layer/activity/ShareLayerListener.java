/*
 * Sends the selected layer to CollectMTActivity as a one-item list of Info under "infos", with the
 * user id alongside. If no id is known yet, the click only requests one.
 */
package com.garvenor.tool.module.layer.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.garvenor.tool.module.material.activity.CollectMTActivity;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.invoke.InvokeCommunityUtil;

import java.util.ArrayList;

class ShareLayerListener implements View.OnClickListener {
    final LayerActivity activity;

    ShareLayerListener(LayerActivity layerActivity) {
        this.activity = layerActivity;
    }

    @Override
    public void onClick(View view) {
        // The first click with no id only stores the requested id and returns, so sharing needs a
        // second click.
        if (TextUtils.isEmpty(this.activity.userId)) {
            this.activity.userId = InvokeCommunityUtil.requestUserId(this.activity.getContext());
            return;
        }
        Intent intent = new Intent(this.activity, CollectMTActivity.class);
        intent.putExtra("userId", this.activity.userId);
        ArrayList arrayList = new ArrayList();
        TJBitmap tjBitmap = this.activity.layerBitmaps.get(this.activity.selectedIndex);
        // The view's bitmap is copied into the stored entry only when the layer changed, so the
        // Info sent reflects the latest edits.
        if (this.activity.layerLayout.isCurLayerChanged()) {
            tjBitmap.setBitmap(this.activity.layerLayout.getCurLayer().getBitmap());
        }
        arrayList.add(tjBitmap.getInfo());
        intent.putParcelableArrayListExtra("infos", arrayList);
        this.activity.startActivity(intent);
    }
}
