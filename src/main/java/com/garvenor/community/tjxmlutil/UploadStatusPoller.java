/*
 * Runnable that starts an upload for each transferFiles path not yet begun and records progress
 * through xml.dbUploadImage. It reposts itself on xml.handler every 500 ms until the finished
 * count matches. It runs only while the static isStop flag is true, and
 * JsonDownloadResponseListener sets that flag right before posting xml.uploadPoller.
 */
package com.garvenor.community.tjxmlutil;

import com.garvenor.community.TJUtils.model.UploaderImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Upload counterpart of the download poller. It shares transferFiles and isStop and uses
 * tbl_uploadImage rows: -1 not begun, 0 started, 1 finished.
 */
class UploadStatusPoller implements Runnable {
    final OperationXML xml;

    UploadStatusPoller(OperationXML xml) {
        this.xml = xml;
    }

    @Override
    public void run() {

        // With isStop false the pass returns without reposting.
        if (OperationXML.isStop) {
            ArrayList<UploaderImage> uploaderImages = new ArrayList<>();
            // Paths at status 0 or 1 match no branch that acts, so an upload already started is
            // not started again.
            for (int i = 0; i < xml.transferFiles.size(); i++) {

                //从数据库中查询出来当前的一张图片
                String sql = "Select * from tbl_uploadImage where file = \"" + xml.transferFiles.get(i).replace("\"", "\"\"") + "\"";
                // Any double quote in the path was doubled so the path stays one SQL string; only
                // the first row's status is looked at.
                List<UploaderImage> uploaderImages1 = xml.dbUploadImage.query(sql);
                System.out.println("uploaderImages = " + uploaderImages1);
                //如果发现数据库中不存在
                if (uploaderImages1.size() == 0) {
                    // Clearing first means replaceAll receives only this path's new row.
                    uploaderImages.clear();
                    uploaderImages.add(new UploaderImage(-1, xml.transferFiles.get(i)));
                    xml.dbUploadImage.replaceAll(uploaderImages);
                    //开始上传图片
                    xml.Upload(xml.transferFiles.get(i));
                    UploaderImage UploaderImage = new UploaderImage();
                    UploaderImage.file = xml.transferFiles.get(i);
                    UploaderImage.status = 0;
                    //数据库中更新上传图片的状态，状态设置为开始
                    xml.dbUploadImage.updateStatus(UploaderImage);

                } else if (uploaderImages1.size() != 0 && uploaderImages1.get(0).status == -1) {
                    //开始上传图片
                    xml.Upload(xml.transferFiles.get(i));
                    UploaderImage UploaderImage = new UploaderImage();
                    UploaderImage.file = xml.transferFiles.get(i);
                    UploaderImage.status = 0;
                    //数据库中更新上传图片的状态，状态设置为开始
                    xml.dbUploadImage.updateStatus(UploaderImage);
                } else if (uploaderImages1.size() != 0 && uploaderImages1.get(0).status == 1) {

                }
            }

            // Counts all status-1 rows in tbl_uploadImage, whichever files they belong to.
            String sql1 = "Select * from tbl_uploadImage where status = 1";
            List<UploaderImage> uploaderImages1 = xml.dbUploadImage.query(sql1);
            //如果所有图片上传完毕
            if (uploaderImages1.size() == xml.transferFiles.size()) {

                // Done once the status-1 row count equals transferFiles's size. The shared flag is
                // then cleared and the finish callback fires.
                OperationXML.isStop = false;
                if (xml.FinishListener != null) {
                    xml.FinishListener.onFinish();
                }
            } else {
                // For example, four paths with three finished rows repost here, and the run 500 ms
                // later checks again.
                xml.handler.postDelayed(this, 500);
            }
        }
    }
}
