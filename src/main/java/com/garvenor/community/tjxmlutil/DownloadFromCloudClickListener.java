/*
 * Click handler that calls DownloadFormCloud with the cache tool folder and one fixed XML file
 * name, and only prints any IOException it throws.
 */
package com.garvenor.community.tjxmlutil;

import android.view.View;

import java.io.IOException;

/**
 * 从云端下载素材xml到缓存目录的tool文件夹
 */
class DownloadFromCloudClickListener implements View.OnClickListener {

    final MainActivity2 mainActivity;

    DownloadFromCloudClickListener(MainActivity2 mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The same fixed file name is used by DownloadXmlClickListener and
            // ParseImageListClickListener.
            String link1 = "1469282608229c1000116m1000116.xml";
            mainActivity.xmlOperation.DownloadFormCloud(mainActivity.getCacheDir() + "/tool", link1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
