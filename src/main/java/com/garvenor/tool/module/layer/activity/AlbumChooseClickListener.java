package com.garvenor.tool.module.layer.activity;

import android.view.View;

import com.garvenor.tool.module.album.activity.AlbumMainActivity;

/**
 * A chooseType of 0 uses the activity's own album flow. Any other value opens AlbumMainActivity
 * under request code CHANGE_MASK_REQUEST.
 */
class AlbumChooseClickListener implements View.OnClickListener {
    final LayerActivity self;

    AlbumChooseClickListener(LayerActivity layerActivity) {
        this.self = layerActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (this.self.chooseType == 0) {
            this.self.openAlbum();
        } else {
            this.self.launchActivityForResult(AlbumMainActivity.class, LayerActivity.CHANGE_MASK_REQUEST);
        }
    }
}
