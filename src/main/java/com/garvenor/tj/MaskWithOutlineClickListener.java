/*
 * Opens AlbumMainActivity for a result with request code 1003, which TestActivity.onActivityResult
 * sends on to MatMaskWithOutlineActivity.
 */
package com.garvenor.tj;

import android.content.Intent;
import android.view.View;

import com.garvenor.tool.module.album.activity.AlbumMainActivity;

class MaskWithOutlineClickListener implements View.OnClickListener {
    final TestActivity activity;

    MaskWithOutlineClickListener(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent1 = new Intent(activity, AlbumMainActivity.class);
        activity.startActivityForResult(intent1, 1003);
    }
}
