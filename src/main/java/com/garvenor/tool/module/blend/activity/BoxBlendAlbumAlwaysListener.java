package com.garvenor.tool.module.blend.activity;

import android.view.View;

import com.garvenor.tool.module.album.activity.AlbumMainActivity;

/**
 * Opens the album with no image check, and marks the request with requestMode REQUEST_FORE
 * instead of REQUEST_BACK.
 */
class BoxBlendAlbumAlwaysListener implements View.OnClickListener {
    private final BoxBlendActivity activity;

    BoxBlendAlbumAlwaysListener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.launchActivityForResult(AlbumMainActivity.class, 65535);
        activity.requestMode = BoxBlendActivity.REQUEST_FORE;
    }
}
