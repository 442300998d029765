/*
 * Click handler that calls OperationXML.Download on one fixed XML file name with type 0; the
 * download poller passes 1 for images.
 */
package com.garvenor.community.tjxmlutil;

import android.view.View;

class DownloadXmlClickListener implements View.OnClickListener {

    final MainActivity2 mainActivity;

    DownloadXmlClickListener(MainActivity2 mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.xmlOperation.Download("1469282608229c1000116m1000116.xml", 0);
    }
}
