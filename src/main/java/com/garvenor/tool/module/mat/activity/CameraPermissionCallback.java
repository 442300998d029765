/*
 * Receives the result of the storage permission request made by PermissionClickListener. When it
 * is refused, it shows a toast. When it is granted, it starts the image-capture activity and asks
 * it to write the photo to a fixed file in the external DCIM folder, with the result returned to
 * the main activity under request code 2.
 */
package com.garvenor.tool.module.mat.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.welrodor.xcommon.utils.logging.ToastUtils;

import java.io.File;

class CameraPermissionCallback implements rx.functions.Action1 {

    final PermissionClickListener parent;

    CameraPermissionCallback(PermissionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void call(Object aBoolean) {
        // RxJava passes each emission as an Object, so the cast relies on the request emitting
        // Booleans.
        onPermissionResult((Boolean) aBoolean);
    }

    public void onPermissionResult(Boolean result) {
        //没有权限
        if (!result) {
            ToastUtils.showToast("no permission");
        } else {
            //文件保存地址
            Intent intentFromGallery = new Intent("android.media.action.IMAGE_CAPTURE");
            String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM;
            // The same file name is used every time, so each capture overwrites the one before.
            intentFromGallery.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path, "temp_original")));
            parent.activity.startActivityForResult(intentFromGallery, 2);
        }
    }
}
