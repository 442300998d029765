package com.tencent.upload.task.impl;

import com.tencent.upload.task.ITask;
import com.tencent.upload.task.IUploadTaskListener;
import com.tencent.upload.task.data.FileInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * Stands for FileUploadTask of Tencent's cloud upload SDK (not served): uploads the local file
 * srcPath as the object destPath, by a POST of its bytes to the replacement server (see
 * CloudStore). With insertOnly an object that already exists is left as it is and the upload fails
 * with -4018. The bucket and attributes name nothing on the replacement server.
 */
public class FileUploadTask implements Runnable {
    private final String srcPath;
    private final String destPath;
    private final boolean insertOnly;
    private final IUploadTaskListener listener;
    private String auth;

    public FileUploadTask(String bucket, String srcPath, String destPath, String attrs, boolean insertOnly,
                          IUploadTaskListener listener) {
        this.srcPath = srcPath;
        this.destPath = destPath;
        this.insertOnly = insertOnly;
        this.listener = listener;
    }

    /**
     * The sign the app's server gave for the bucket.
     */
    public void setAuth(String auth) {
        this.auth = auth;
    }

    /**
     * Runs the upload on the calling thread and reports to the listener on the main thread.
     */
    @Override
    public void run() {
        CloudStore.onMainThread(() -> listener.onUploadStateChange(ITask.TaskState.SENDING));
        try {
            if (insertOnly && CloudStore.stat(destPath, auth) >= 0) {
                fail(CloudStore.FILE_EXISTS, destPath + " already exists");
                return;
            }
            File file = new File(srcPath);
            HttpURLConnection connection = CloudStore.open(CloudStore.objectUrl(destPath), auth);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setFixedLengthStreamingMode(file.length());
            InputStream in = new FileInputStream(file);
            OutputStream out = connection.getOutputStream();
            byte[] buffer = new byte[8192];
            long sent = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                sent += n;
                long total = file.length(), done = sent;
                CloudStore.onMainThread(() -> listener.onUploadProgress(total, done));
            }
            in.close();
            out.close();
            int code = connection.getResponseCode();
            connection.disconnect();
            if (code != HttpURLConnection.HTTP_OK) {
                fail(-code, "HTTP " + code);
                return;
            }
            CloudStore.onMainThread(() -> {
                listener.onUploadStateChange(ITask.TaskState.SUCCEED);
                listener.onUploadSucceed(new FileInfo(CloudStore.objectUrl(destPath)));
            });
        } catch (IOException e) {
            fail(CloudStore.IO_ERROR, e.toString());
        }
    }

    private void fail(int code, String message) {
        CloudStore.onMainThread(() -> {
            listener.onUploadStateChange(ITask.TaskState.FAILED);
            listener.onUploadFailed(code, message);
        });
    }
}
