package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.tool.module.album.launch.AlbumLauncher;

/**
 * The reply box's add button: opens the album, whose picked image comes back as "info" to request
 * 7 (onActivityResult).
 */
class EmptyClickListener implements View.OnClickListener {

    final ThemereplyActivity activity;
    EmptyClickListener(ThemereplyActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        AlbumLauncher.launch(activity, 7);
    }
}
