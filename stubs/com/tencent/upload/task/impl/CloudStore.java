package com.tencent.upload.task.impl;

import android.os.Handler;
import android.os.Looper;

import com.welrodor.xcommon.GlobalConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Part of the stand-in for Tencent's cloud upload SDK (not served): the bucket is the replacement
 * server's file store, so the object "/template/x.xml" is GlobalConfig.serverUrl +
 * "files/template/x.xml" (GET reads it, POST writes it, "?stat" tells whether it exists). The
 * task's sign goes with each request as its Authorization header. The tasks report on the main
 * thread.
 */
class CloudStore {
    /** Failure code of an object that already exists, as the SDK reports it. */
    static final int FILE_EXISTS = -4018;
    /** Failure code of a transfer that broke off with an I/O error. */
    static final int IO_ERROR = -1;

    static void onMainThread(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }

    static String objectUrl(String destPath) {
        return GlobalConfig.serverUrl + "files/" + (destPath.startsWith("/") ? destPath.substring(1) : destPath);
    }

    static HttpURLConnection open(String url, String auth) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (auth != null) {
            connection.setRequestProperty("Authorization", auth);
        }
        return connection;
    }

    /**
     * The object's size in bytes, or -1 when there is no such object.
     */
    static long stat(String destPath, String auth) throws IOException {
        HttpURLConnection connection = open(objectUrl(destPath) + "?stat", auth);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("stat " + destPath + ": HTTP " + connection.getResponseCode());
            }
            JSONObject answer = new JSONObject(new String(readAll(connection.getInputStream()), "UTF-8"));
            return "1".equals(answer.getString("status")) ? Long.parseLong(answer.getString("size")) : -1;
        } catch (JSONException e) {
            throw new IOException("stat " + destPath + ": " + e);
        } finally {
            connection.disconnect();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
