package com.garvenor.tool.module.mat.activity;

import android.view.View;

import com.garvenor.tool.module.album.activity.AlbumMainActivity;

/**
 * Opens AlbumMainActivity for a result under request code 65535, through the activity's
 * launchActivityForResult helper.
 */
class OpenAlbumClickListener implements View.OnClickListener{

    final MatMainActivity activity;

    OpenAlbumClickListener(MatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.launchActivityForResult(AlbumMainActivity.class,65535);
    }
}
