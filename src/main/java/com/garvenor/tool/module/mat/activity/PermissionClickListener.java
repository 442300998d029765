/*
 * When external storage is mounted, it requests read and write storage permissions through
 * RxPermissions. The result goes to CameraPermissionCallback, which starts the capture. If storage
 * is not mounted, the click does nothing.
 */
package com.garvenor.tool.module.mat.activity;

import android.Manifest;
import android.os.Environment;
import android.view.View;

class PermissionClickListener implements View.OnClickListener {

    final MatMainActivity activity;

    PermissionClickListener(MatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            new com.tbruyelle.rxpermissions.RxPermissions(activity.getActivity())
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new CameraPermissionCallback(this));
        }
    }
}
