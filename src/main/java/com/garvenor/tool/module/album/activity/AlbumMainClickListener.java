/*
 * Click handler for the album screen's pick button: it asks ImagePicker for an image under request
 * code 100, which AlbumMainActivity.onActivityResult expects.
 */
package com.garvenor.tool.module.album.activity;

import android.view.View;

import com.welrodor.xcommon.utils.ImagePicker;

class AlbumMainClickListener implements View.OnClickListener{
    final AlbumMainActivity activity;
    AlbumMainClickListener(AlbumMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ImagePicker.requestPickImage(activity.getActivity(), 100);
    }
}
