package com.garvenor.community.tjxmlutil;

import android.content.Context;

import com.garvenor.community.TJUtils.ExpressionImageUtils;
import com.garvenor.community.TJUtils.TemplateListDao;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.TemplateList;
import com.welrodor.xcommon.model.TJLayer;
import com.welrodor.xcommon.repository.DownloadListener;
import com.tencent.download.Downloader;
import com.tencent.download.core.DownloadResult;

import java.util.List;

class TemplateDownloadListener implements Downloader.DownloadListener {

    /**
     * The Owner.
     */
    final TemplateManager owner;

    /**
     * The Context.
     */
    final Context context;

    /**
     * The File name.
     */
    final String fileName;

    /**
     * The Callback.
     */
    final DownloadListener callback;

    /**
     * Instantiates a new Template download listener.
     *
     * @param owner    the owner
     * @param context  the context
     * @param fileName the file name
     * @param callback the callback
     */
    TemplateDownloadListener(TemplateManager owner, Context context, String fileName, DownloadListener callback) {
        this.owner = owner;
        this.context = context;
        this.fileName = fileName;
        this.callback = callback;
    }

    /**
     * On download succeed.
     *
     * @param s              the s
     * @param downloadResult the download result
     */
    @Override
    public void onDownloadSucceed(String s, DownloadResult downloadResult) {

        ExpressionImageUtils.copyExpressionFile(context, fileName);
        List<TJLayer> list = owner.loadLayers(ExpressionImageUtils.getExpressionDir(context) + fileName);
        System.out.println("list = " + list);
        owner.pendingCount = 0;
        boolean loading = false;
        for (int i = 0; list != null && i < list.size(); i++) {
            String ext;
            if (list.get(i).getImageType().equals("0")) {
                ext = ".jpg";
            } else {
                ext = ".png";
            }

            if (list.get(i).getTitle() != null) {
                if (!owner.isFileExists(list.get(i).getTitle() + ext, context)) {
                    loading = true;
                    owner.imageLoader.loadImage(owner.expressionUrlHeader + "rgba" + list.get(i).getTitle() + ext,
                            UserSession.displayOptions, new TemplateImageLoadingListener(this, ext, list, i));
                } else {
                    owner.pendingCount++;
                }
            } else {
                owner.pendingCount++;
            }
        }
        // Every layer was counted here with no image to load, so no image listener completes it.
        if (!loading && owner.pendingCount > 0) {
            markDownloaded();
        }
    }

    /**
     * Marks the template downloaded (status 1) and starts it.
     */
    void markDownloaded() {
        TemplateListDao dao = new TemplateListDao(context);
        TemplateList templateList = new TemplateList();
        templateList.status = 1;
        templateList.file = fileName.replace(".xml", "");
        dao.updateStatus(templateList);
        dao.close();
        callback.onStart();
    }

    /**
     * On download failed.
     *
     * @param s              the s
     * @param downloadResult the download result
     */
    @Override
    public void onDownloadFailed(String s, DownloadResult downloadResult) {

    }

    /**
     * On download progress.
     *
     * @param s    the s
     * @param l    the l
     * @param progress the progress
     */
    @Override
    public void onDownloadProgress(String s, long l, float progress) {

    }

    /**
     * On download canceled.
     *
     * @param s the s
     */
    @Override
    public void onDownloadCanceled(String s) {

    }
}
