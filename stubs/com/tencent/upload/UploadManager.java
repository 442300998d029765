package com.tencent.upload;

import android.content.Context;

import com.tencent.upload.task.impl.FileUploadTask;
import com.tencent.upload.task.impl.ObjectStatTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Stands for UploadManager of Tencent's cloud upload SDK (not served): runs upload tasks and
 * commands, each on a worker thread, against the replacement server's file store instead of the
 * cloud bucket. The app id and persistence id name nothing there.
 */
public class UploadManager {
    private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "cloud-upload");
            thread.setDaemon(true);
            return thread;
        }
    });

    public UploadManager(Context context, String appId, Const.FileType fileType, String persistenceId) {
    }

    public void upload(FileUploadTask task) {
        executor.execute(task);
    }

    public void sendCommand(ObjectStatTask task) {
        executor.execute(task);
    }
}
