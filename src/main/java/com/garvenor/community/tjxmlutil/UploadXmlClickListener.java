/*
 * Click handler that passes a second fixed XML path under the cache tool folder, together with the
 * activity, to OperationXML.UploadToColud.
 */
package com.garvenor.community.tjxmlutil;

import android.view.View;

class UploadXmlClickListener implements View.OnClickListener {
    final MainActivity2 mainActivity;

    UploadXmlClickListener(MainActivity2 mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.xmlOperation.UploadToColud(mainActivity.cacheDir + "/tool/1469777113574c0m0.xml", mainActivity);
    }
}
