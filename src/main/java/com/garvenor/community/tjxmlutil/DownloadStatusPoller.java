/*
 * Runnable that starts image downloads for every path in OperationXML.transferFiles, keeps each
 * path's progress in tbl_downloadImage, and reposts itself on xml.handler every 500 ms until the
 * finished count matches. It does work only while the static OperationXML.isStop flag is true, and
 * it clears that flag itself when done, so a pass already queued then exits at once. Whoever
 * starts it must fill transferFiles and set isStop before posting it.
 */
package com.garvenor.community.tjxmlutil;

import com.garvenor.community.TJUtils.model.DownloaderImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮询下载状态，直到所有图片都下载完毕
 */
class DownloadStatusPoller implements Runnable {
    /**
     * Holds the shared state this poller reads: transferFiles, dbDownLoadImage, handler and
     * FinishListener.
     */
    final OperationXML xml;

    DownloadStatusPoller(OperationXML xml) {
        this.xml = xml;
    }

    /**
     * Each pass starts downloads for transferFiles paths that have no row or a row at status -1,
     * then marks them 0. Status 1 counts as finished.
     */
    @Override
    public void run() {

        // When isStop is false the pass does nothing and does not repost, which is how polling
        // ends.
        if (OperationXML.isStop) {
            System.out.println("执行了= run");
            ArrayList<DownloaderImage> downLoaderImages = new ArrayList<>();


            // Rows at status 0 or 1 match no branch that acts, so a download already started is
            // not started again on later passes.
            for (int i = 0; i < xml.transferFiles.size(); i++) {

                //从数据库中查询出来当前的一张图片
                String sql = "Select * from tbl_downloadImage where file = \"" + xml.transferFiles.get(i).replace("\"", "\"\"") + "\"";
                // Any double quote in the path was doubled above so the path stays one quoted
                // literal; only the first matching row's status is examined below.
                List<DownloaderImage> downLoaderImages1 = xml.dbDownLoadImage.query(sql);
                //如果发现数据库中不存在
                if (downLoaderImages1.size() == 0) {
                    // Clearing first means insert receives only the new row for this path, not
                    // rows left from earlier iterations.
                    downLoaderImages.clear();
                    downLoaderImages.add(new DownloaderImage(-1, xml.transferFiles.get(i)));
                    xml.dbDownLoadImage.insert(downLoaderImages);
                    //开始下载图片，1表示下载图片
                    xml.Download(xml.transferFiles.get(i), 1);
                    DownloaderImage downLoaderImage = new DownloaderImage();
                    downLoaderImage.file = xml.transferFiles.get(i);
                    downLoaderImage.status = 0;
                    //数据库中更新下载图片的状态，状态设置为开始
                    xml.dbDownLoadImage.update(downLoaderImage);
                    System.out.println(" list1.get(i) = " + xml.transferFiles.get(i));

                } else if (downLoaderImages1.size() != 0 && downLoaderImages1.get(0).status == -1) {
                    //1表示下载图片
                    xml.Download(xml.transferFiles.get(i), 1);
                    DownloaderImage downLoaderImage = new DownloaderImage();
                    downLoaderImage.file = xml.transferFiles.get(i);
                    downLoaderImage.status = 0;
                    //数据库中更新下载图片的状态，状态设置为开始
                    xml.dbDownLoadImage.update(downLoaderImage);
                    System.out.println(" list1.get(i) = " + xml.transferFiles.get(i));
                } else if (downLoaderImages1.size() != 0 && downLoaderImages1.get(0).status == 1) {

                }
            }

            // Counts every status-1 row in the table, whichever files they belong to, and compares
            // that count with the size of transferFiles.
            String sql1 = "Select * from tbl_downloadImage where status = 1";
            List<DownloaderImage> downLoaderImages1 = xml.dbDownLoadImage.query(sql1);
            //如果所有图片下载完毕
            if (downLoaderImages1.size() == xml.transferFiles.size()) {
                System.out.println("执行了= handler.removeCallbacks(runnable);");
                // Cleared before the callback, so any poll still queued finds the flag false and
                // stops.
                OperationXML.isStop = false;
                if (xml.FinishListener != null) {
                    xml.FinishListener.onFinish();
                }
            } else {
                // For example, three paths with two finished rows land here and retry after 500
                // ms; once the third finishes, the counts are equal and polling ends.
                xml.handler.postDelayed(this, 500);
                System.out.println("执行了= handler.postDelayed(this, 2000);");

            }
        }

    }
}
