/*
 * Disables the activity's buttons, then launches AlbumMainActivity for a result under request code
 * 65535, the same code the box-blend album listeners use.
 */
package com.garvenor.tool.module.blend.activity;

import android.view.View;

import com.garvenor.tool.module.album.activity.AlbumMainActivity;

class BlendOpenAlbumListener implements View.OnClickListener {
    private final BlendActivity activity;

    BlendOpenAlbumListener(BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.disableButtons();
        activity.launchActivityForResult(AlbumMainActivity.class, 65535);
    }
}
