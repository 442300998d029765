/*
 * Handles downloads started by OperationXML. Type 0 is the template XML: it is parsed into
 * owner.list, and each plain layer title adds its not-yet-saved image files to
 * owner.transferFiles. The owner's downloadPoller is then posted to fetch them. Any other type is
 * a single image: it is recorded as downloaded if it decodes to a bitmap, and deleted otherwise.
 */
package com.garvenor.community.tjxmlutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garvenor.community.TJUtils.model.DownloaderImage;
import com.welrodor.xcommon.utils.ImageSaver;
import com.tencent.download.Downloader;
import com.tencent.download.core.DownloadResult;

import java.io.File;

class XmlDownloadListener implements Downloader.DownloadListener {

    /**
     * The Owner.
     */
    final OperationXML owner;

    /**
     * The Download type.
     */
    final int downloadType;

    /**
     * The File name.
     */
    final String fileName;

    /**
     * Instantiates a new Xml download listener.
     *
     * @param owner        the owner
     * @param downloadType the download type
     * @param fileName     the file name
     */
    XmlDownloadListener(OperationXML owner, int downloadType, String fileName) {
        this.owner = owner;
        this.downloadType = downloadType;
        this.fileName = fileName;
    }

    /**
     * On download succeed.
     *
     * @param s              the s
     * @param downloadResult the download result
     */
    @Override
    public void onDownloadSucceed(String s, DownloadResult downloadResult) {
        if (downloadType == 0) {
            try {
                owner.list = OperationXML.parserXML(downloadResult.getPath());
            } catch (Exception e) {
                e.printStackTrace();
                // A parse failure returns before transferFiles or the poller are touched.
                return;
            }
            for (int k = 0; k < owner.list.size(); k++) {
                if (!isPlainName(owner.list.get(k).get("title"))) {
                    continue;
                }
                // Type "0" needs an rgba JPEG, "1" an rgba PNG, and anything else both an rgba
                // JPEG and a mask JPEG. For example, title "sky" with type "2" queues
                // "rgbasky.jpg" and "masksky.jpg" when neither is on disk.
                if (owner.list.get(k).get("imageType").equals("0")) {
                    if (!owner.fileIsExists("rgba" + owner.list.get(k).get("title") + ".jpg")) {
                        owner.transferFiles.add("rgba" + owner.list.get(k).get("title") + ".jpg");
                    }
                } else if (owner.list.get(k).get("imageType").equals("1")) {
                    if (!owner.fileIsExists("rgba" + owner.list.get(k).get("title") + ".png")) {
                        owner.transferFiles.add("rgba" + owner.list.get(k).get("title") + ".png");
                    }
                } else {
                    if (!owner.fileIsExists("rgba" + owner.list.get(k).get("title") + ".jpg")) {
                        owner.transferFiles.add("rgba" + owner.list.get(k).get("title") + ".jpg");
                    }
                    if (!owner.fileIsExists("mask" + owner.list.get(k).get("title") + ".jpg")) {
                        owner.transferFiles.add("mask" + owner.list.get(k).get("title") + ".jpg");
                    }
                }
            }
            // The static flag is set before the poller is posted with zero delay, so polling
            // begins on the handler's next turn rather than inline.
            OperationXML.isStop = true;
            owner.handler.postDelayed(owner.downloadPoller, 0);
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(ImageSaver.getSaveDir(OperationXML.mcontext) + fileName);
            // A null bitmap or zero width marks the file as unreadable.
            if (bitmap != null && bitmap.getWidth() != 0) {
                DownloaderImage downloaderImage = new DownloaderImage();
                downloaderImage.file = fileName;
                downloaderImage.status = 1;
                // Records the file name with status 1 in the owner's image download table.
                owner.dbDownLoadImage.insert(downloaderImage);
            } else {
                File file = new File(ImageSaver.getSaveDir(OperationXML.mcontext) + fileName);
                owner.deleteFile(file);
            }
        }
    }

    /**
     * True only for a non-null title with no "/" or "\".
     */
    private static boolean isPlainName(String title) {
        return title != null && !title.contains("/") && !title.contains("\\");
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
     * @param v    the v
     */
    @Override
    public void onDownloadProgress(String s, long l, float v) {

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
