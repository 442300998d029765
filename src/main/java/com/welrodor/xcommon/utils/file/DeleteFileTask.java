/*
 * Deletes the given file when run and ignores delete's boolean result.
 */
package com.welrodor.xcommon.utils.file;

import java.io.File;

final class DeleteFileTask implements Runnable {
    final File file;

    DeleteFileTask(File file) {
        this.file = file;
    }

    @Override
    public void run() {
        this.file.delete();
    }
}
