/*
 * Opens the album only once images are present, and records REQUEST_BACK in requestMode so the
 * result handling knows which request was made.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;
import android.widget.Toast;

import com.garvenor.tool.module.album.activity.AlbumMainActivity;

class BoxBlendAlbumGuardListener implements View.OnClickListener {
    private final BoxBlendActivity activity;

    BoxBlendAlbumGuardListener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A false resultFlag means no blend is loaded yet, so the user gets a short toast asking
        // for an image and the album is not opened.
        if (!activity.resultFlag) {
            Toast.makeText(activity, "请添加图片", Toast.LENGTH_SHORT).show();
        } else {
            activity.launchActivityForResult(AlbumMainActivity.class, 65535);
            activity.requestMode = BoxBlendActivity.REQUEST_BACK;
        }
    }
}
