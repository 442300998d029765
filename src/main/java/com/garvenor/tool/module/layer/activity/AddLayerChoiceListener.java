/*
 * Handles the item picked in the add-layer chooser. Item 0 opens the album to pick an image for a
 * new layer. Item 1 creates a text layer and registers it in the activity's per-layer lists.
 */
package com.garvenor.tool.module.layer.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.garvenor.tool.module.album.activity.AlbumMainActivity;
import com.welrodor.xcommon.tjbitmap.TJBitmap;

class AddLayerChoiceListener implements DialogInterface.OnClickListener {
    /**
     * The dialog listener that built this one; its activity field holds all the editor state used
     * here.
     */
    final AddLayerDialogListener parent;

    AddLayerChoiceListener(AddLayerDialogListener addLayerDialogListener) {
        this.parent = addLayerDialogListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // i follows the order of the parent's items array, so 0 is the image entry and 1 the text
        // entry; any other value does nothing.
        switch (i) {
            case 0:
                this.parent.activity.dismissPopups(new boolean[0]);
                // The chosen image comes back later through the activity's result handling,
                // matched by ADD_LAYER_REQUEST.
                this.parent.activity.launchActivityForResult(AlbumMainActivity.class, LayerActivity.ADD_LAYER_REQUEST);
                return;
            case 1:
                this.parent.activity.dismissPopups(new boolean[0]);
                Bitmap createBitmap = this.parent.activity.layerLayout.addTextLayer().getBitmap();
                // The TJBitmap and the preview item are appended before chooseLayer runs, so both
                // lists already hold the new layer when it is selected.
                this.parent.activity.layerBitmaps.add(new TJBitmap(createBitmap, 1));
                this.parent.activity.addPreLayerItem(createBitmap);
                this.parent.activity.chooseLayer(this.parent.activity.layerLayout.getCurLayer().getIndex(), true);
                return;
            default:
                return;
        }
    }
}
