/*
 * Tapping the avatar view starts the album through AlbumLauncher, so the picked picture arrives in
 * ModifyMessageActivity's own result handling rather than here.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

import com.garvenor.tool.module.album.launch.AlbumLauncher;

/**
 * 修改头像点击监听器
 * 打开相册，选中的图片以"info"返回到请求0
 */
class ModifyMessageChangeAvatarClickListener implements View.OnClickListener {

    final ModifyMessageActivity activity;

    ModifyMessageChangeAvatarClickListener(ModifyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlbumLauncher.launch(activity, 0);
    }
}
