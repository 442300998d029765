package com.tencent.upload.task.impl;

import com.tencent.upload.Const;

import java.io.IOException;

/**
 * Stands for ObjectStatTask of Tencent's cloud upload SDK (not served): asks whether the object
 * destPath exists, of the replacement server (see CloudStore). The listener hears onSuccess with a
 * CmdTaskRsp when it does, onFailure otherwise (-404 for no such object, -1 for an I/O error).
 */
public class ObjectStatTask implements Runnable {
    private final String destPath;
    private final IListener listener;
    private String auth;

    public ObjectStatTask(Const.FileType fileType, String bucket, String destPath, int attrFlags, IListener listener) {
        this.destPath = destPath;
        this.listener = listener;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    /**
     * Runs the stat on the calling thread and reports to the listener on the main thread.
     */
    @Override
    public void run() {
        try {
            long size = CloudStore.stat(destPath, auth);
            if (size < 0) {
                CloudStore.onMainThread(() -> listener.onFailure(-404, destPath + " not found"));
            } else {
                CloudStore.onMainThread(() -> listener.onSuccess(new CmdTaskRsp(size)));
            }
        } catch (IOException e) {
            CloudStore.onMainThread(() -> listener.onFailure(CloudStore.IO_ERROR, e.toString()));
        }
    }

    public interface IListener {
        void onSuccess(Object result);

        void onFailure(int errorCode, String errorMsg);
    }

    /**
     * The stat of an existing object.
     */
    public static class CmdTaskRsp {
        public final long fileSize;

        CmdTaskRsp(long fileSize) {
            this.fileSize = fileSize;
        }
    }
}
