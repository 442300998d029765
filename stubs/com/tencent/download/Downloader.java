/*
 * Each download call queues a DownloadTask on a pool of daemon threads that is built at the first
 * call, sized by maxConcurrent as it stands then, so a later setMaxConcurrent changes nothing;
 * idle threads end after one second. The task streams the response into savePath and posts what
 * happens to the main looper through a Handler: progress only when the length is known, then
 * success or failure.
 */
package com.tencent.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.download.core.DownloadResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Stands for Downloader of Tencent's cloud download SDK (not served): a plain HTTP GET of the URL
 * (on the replacement server) into a file, on worker threads, at most maxConcurrent at a time. The
 * listener hears, on the main thread, onDownloadSucceed once the whole file is saved, or
 * onDownloadFailed (and no file is left) when the answer is not 200 or the transfer breaks off.
 * Whole files are fetched, on a fresh connection each.
 */
public class Downloader {
    private int maxConcurrent = 1;
    private ExecutorService executor;

    public Downloader(Context context, String appId, String persistenceId) {
    }

    public void setMaxConcurrent(int maxConcurrent) {
        this.maxConcurrent = maxConcurrent;
    }

    public void enableHTTPRange(boolean enable) {
    }

    public void enableKeepAlive(boolean enable) {
    }

    /**
     * Starts downloading url into savePath. The callers pass no options (null).
     */
    public void download(String url, String savePath, Object options, DownloadListener listener) {
        if (executor == null) {
            ThreadPoolExecutor pool = new ThreadPoolExecutor(maxConcurrent, maxConcurrent, 1, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), new DaemonThreadFactory());
            pool.allowCoreThreadTimeOut(true);
            executor = pool;
        }
        executor.execute(new DownloadTask(url, savePath, listener));
    }

    public interface DownloadListener {
        void onDownloadSucceed(String url, DownloadResult result);

        void onDownloadFailed(String url, DownloadResult result);

        void onDownloadProgress(String url, long totalSize, float progress);

        void onDownloadCanceled(String url);
    }

    private static class DownloadTask implements Runnable {
        private final String url;
        private final String savePath;
        private final DownloadListener listener;

        DownloadTask(String url, String savePath, DownloadListener listener) {
            this.url = url;
            this.savePath = savePath;
            this.listener = listener;
        }

        @Override
        public void run() {
            File file = new File(savePath);
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        report(() -> listener.onDownloadFailed(url, new DownloadResult(savePath)));
                        return;
                    }
                    long total = connection.getContentLengthLong();
                    file.getParentFile().mkdirs();
                    InputStream in = connection.getInputStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        long received = 0;
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            received += n;
                            if (total > 0) {
                                float progress = (float) received / total;
                                report(() -> listener.onDownloadProgress(url, total, progress));
                            }
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                file.delete();
                report(() -> listener.onDownloadFailed(url, new DownloadResult(savePath)));
                return;
            }
            report(() -> listener.onDownloadSucceed(url, new DownloadResult(savePath)));
        }

        private static void report(Runnable report) {
            new Handler(Looper.getMainLooper()).post(report);
        }
    }

    private static class DaemonThreadFactory implements ThreadFactory {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "cloud-download");
            thread.setDaemon(true);
            return thread;
        }
    }
}
