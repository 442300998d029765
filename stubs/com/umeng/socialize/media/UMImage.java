package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the UMeng social SDK's shared image (a share service, not rebuilt): the file.
 */
public class UMImage {
    public final File file;

    public UMImage(Context context, File file) {
        this.file = file;
    }
}
