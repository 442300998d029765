package com.tencent.upload.task;

import com.tencent.upload.task.data.FileInfo;

/**
 * Stands for IUploadTaskListener of Tencent's cloud upload SDK (not served): what an upload
 * reports, called on the main thread.
 */
public interface IUploadTaskListener {
    void onUploadProgress(long totalSize, long sentSize);

    void onUploadStateChange(ITask.TaskState state);

    void onUploadSucceed(FileInfo fileInfo);

    void onUploadFailed(int errorCode, String errorMsg);
}
