/*
 * Starts AlbumMainActivity for a result. The caller chooses the request code and receives the
 * picked image's info in its own onActivityResult.
 */
package com.garvenor.tool.module.album.launch;

import android.app.Activity;
import android.content.Intent;

import com.garvenor.tool.module.album.activity.AlbumMainActivity;

/**
 * 相册启动
 */
public class AlbumLauncher {
    public static void launch(Activity activity, int REQUEST_CODE_ALBUM){
        Intent intent=new Intent(activity, AlbumMainActivity.class);
        activity.startActivityForResult(intent,REQUEST_CODE_ALBUM);
    }
}
