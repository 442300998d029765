package com.garvenor.community.tjxmlutil;

import android.graphics.Bitmap;
import android.view.View;

import com.garvenor.community.TJUtils.ExpressionImageUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.welrodor.xcommon.model.TJLayer;
import com.welrodor.xcommon.utils.ImageSaver;

import java.util.List;

class TemplateImageLoadingListener implements ImageLoadingListener {

    /**
     * The Owner.
     */
    final TemplateDownloadListener owner;

    /**
     * The File ext.
     */
    final String fileExt;

    /**
     * The Templates.
     */
    final List templates;

    /**
     * The Index.
     */
    final int index;

    /**
     * Instantiates a new Template image loading listener.
     *
     * @param owner     the owner
     * @param fileExt   the file ext
     * @param templates the templates
     * @param index     the index
     */
    TemplateImageLoadingListener(TemplateDownloadListener owner, String fileExt, List templates, int index) {
        this.owner = owner;
        this.fileExt = fileExt;
        this.templates = templates;
        this.index = index;
    }

    /**
     * On loading started.
     *
     * @param s    the s
     * @param view the view
     */
    @Override
    public void onLoadingStarted(String s, View view) {

    }

    /**
     * On loading failed.
     *
     * @param s          the s
     * @param view       the view
     * @param failReason the fail reason
     */
    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

        owner.callback.onComplete();

    }

    /**
     * On loading complete.
     *
     * @param s          the s
     * @param view       the view
     * @param loadedImage the loaded image
     */
    @Override
    public void onLoadingComplete(String s, View view, Bitmap loadedImage) {

        if (fileExt.equals(".jpg")) {
            ExpressionImageUtils.saveAsJpeg(owner.context, loadedImage,
                    "rgba" + ((TJLayer) templates.get(index)).getTitle());

            ImageSaver.saveJpg(owner.context, loadedImage,
                    "rgba" + ((TJLayer) templates.get(index)).getTitle());
        } else {
            ExpressionImageUtils.savePng(owner.context, loadedImage,
                    "rgba" + ((TJLayer) templates.get(index)).getTitle());
            ImageSaver.savePng(owner.context, loadedImage,
                    "rgba" + ((TJLayer) templates.get(index)).getTitle());
        }
        owner.owner.pendingCount++;
        owner.callback.onProgress(owner.owner.pendingCount * 100 / templates.size());

        if (owner.owner.pendingCount == templates.size()) {
            owner.markDownloaded();
        }
    }

    /**
     * On loading cancelled.
     *
     * @param s    the s
     * @param view the view
     */
    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
