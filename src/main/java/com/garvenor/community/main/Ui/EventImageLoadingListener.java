/*
 * Image loader callback for EventActivity that dismisses the progress dialog when loading fails or
 * completes. On completion the format is chosen from the url given to the constructor, not from
 * imageUri: a url containing ".jpg" is saved as JPEG with Info type 0, and any other url is saved
 * as PNG with type 1.
 */
package com.garvenor.community.main.Ui;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.utils.ImageSaver;

/**
 * Saves a loaded image, records it in imageInfo and opens it in the layer editor.
 */
class EventImageLoadingListener implements ImageLoadingListener {
    final EventActivity activity;
    final String url;
    final String fileName;

    EventImageLoadingListener(EventActivity activity,String url,String fileName) {
        this.activity = activity;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        activity.progressDialog.dismiss();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // 保存图片
        activity.progressDialog.dismiss();
        if(url.contains(".jpg")){
            // Every "sh" in fileName is removed, so fileName "pic12sh" gives the saved name
            // "rgbapic12" and the Info name "pic12".
            ImageSaver.saveJpg(activity,loadedImage, "rgba" + fileName.replace("sh",""));
            activity.imageInfo = new Info(fileName.replace("sh",""),0);
        }else {
            ImageSaver.savePng(activity,loadedImage, "rgba" + fileName.replace("sh",""));
            activity.imageInfo = new Info(fileName.replace("sh",""),1);
        }
        // imageInfo is assigned in both branches before openEditor runs.
        activity.openEditor();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
