package com.tencent.upload;

/**
 * Stands for Const of Tencent's cloud upload SDK (not served): the kind of object a task
 * handles. Only plain files are transferred here.
 */
public class Const {
    public enum FileType {
        File
    }
}
