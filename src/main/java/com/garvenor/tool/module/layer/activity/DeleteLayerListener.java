/*
 * Dialog callback that first reads every property of the current layer while its view still
 * exists. It then drops the layer from the layout, the preview strip and the bitmap list. It then
 * asks the activity to insert the replacement at the same index.
 */
package com.garvenor.tool.module.layer.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;

import com.garvenor.tool.module.layer.view.layer.TextLayerView;
import com.welrodor.xcommon.tjbitmap.TJBitmap;

/**
 * 移除当前文字图层，并以其位图和变换参数在原位置重建图层
 */
class DeleteLayerListener implements DialogInterface.OnClickListener {
    final LayerActivity activity;

    DeleteLayerListener(LayerActivity layerActivity) {
        this.activity = layerActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The current layer must be a TextLayerView; any other type makes this cast throw.
        TextLayerView curTextView = (TextLayerView) this.activity.layerLayout.getCurLayer();
        Bitmap bitmap = curTextView.getBitmap();
        int width = curTextView.getLayerWidth();
        int height = curTextView.getLayerHeight();
        Point point = curTextView.getOffsetPoint();
        float rotation = curTextView.getRotation();
        float alpha = curTextView.getTransparency();
        boolean isMirror = curTextView.isMirror();
        // The index is read before any removal, because the three lists shrink as each entry is
        // taken out.
        int index = this.activity.selectedIndex;
        // The layer view, the preview item and the TJBitmap share this index. Each is removed at
        // that index so the three lists stay aligned.
        this.activity.layerLayout.removeLayer(index);
        this.activity.preLayerLayout.removeView((View) this.activity.preLayerItems.get(index));
        this.activity.preLayerItems.remove(index);
        // The stored TJBitmap is recycled before it is dropped; the replacement uses the view's
        // bitmap captured above instead.
        this.activity.layerBitmaps.get(index).recycle();
        this.activity.layerBitmaps.remove(index);
        this.activity.replaceLayerAt(bitmap, width, height, point, rotation, alpha, isMirror, index);
    }
}
