package com.tencent.upload.task;

/**
 * Stands for ITask of Tencent's cloud upload SDK (not served): here only the states an upload
 * reports to its listener.
 */
public interface ITask {
    enum TaskState {
        SENDING, SUCCEED, FAILED
    }
}
