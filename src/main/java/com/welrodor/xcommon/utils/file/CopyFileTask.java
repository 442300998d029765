/*
 * When run, copies the bytes of sourceFile into the file at targetPath, creating or overwriting
 * it. Any exception is caught and printed as a stack trace, so a failed copy is not reported back
 * to the code that scheduled the task.
 */
package com.welrodor.xcommon.utils.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

final class CopyFileTask implements Runnable {
    final String targetPath;
    final File sourceFile;

    CopyFileTask(String targetPath, File sourceFile) {
        this.targetPath = targetPath;
        this.sourceFile = sourceFile;
    }

    @Override
    public void run() {
        File destFile = new File(this.targetPath);

        try (InputStream in = new FileInputStream(this.sourceFile);
             FileOutputStream out = new FileOutputStream(destFile)) {
            // Reads 1 KiB at a time and writes only the len bytes actually read, so a short final
            // chunk is not padded.
            byte[] buf = new byte[1024];

            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }

            in.close();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
