/*
 * Serves both as the update button of the offer dialog and as the listener of the download that
 * button starts, so one object carries the Activity and the UpdateInfo from the click to the
 * finished file. When the download completes it opens the APK with the package-archive MIME type.
 * If the download fails it shows a toast.
 */
package com.welrodor.xcommon.utils.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.welrodor.xcommon.utils.update.model.UpdateInfo;

import java.io.File;

/**
 * Downloads the offered APK with FileDownloader and opens it for installing when it is complete.
 */
class UpdateConfirmListener extends FileDownloadSampleListener
        implements DialogInterface.OnClickListener {
    final Activity activity;
    final UpdateInfo info;

    UpdateConfirmListener(Activity activity, UpdateInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The APK goes into the app's external cache as tj-<versionNumber>.apk, so downloading the
        // same version twice writes to the same path.
        File apk = new File(activity.getExternalCacheDir(), "tj-" + info.versionNumber + ".apk");
        // setListener(this) sends completed and error back to this object.
        FileDownloader.getImpl().create(info.url).setPath(apk.getAbsolutePath()).setListener(this).start();
        Toast.makeText(activity, "正在下载新版本", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(task.getTargetFilePath())),
                "application/vnd.android.package-archive");
        // The installer screen starts in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
    }
}
