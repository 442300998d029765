/*
 * Completion callback for OperationXML. It dismisses the progress dialog, removes pending message
 * 1000 so it is not delivered after completion, and opens the class from
 * ActivityClassUtil.getLayerActivity with from set to 2 and an xml name.
 */
package com.garvenor.community.main.Ui;

import android.content.Intent;

import com.garvenor.community.tjxmlutil.OperationXML;
import com.welrodor.xcommon.utils.invoke.ActivityClassUtil;

class XmlLayerCallback implements OperationXML.OnFinishListener {
    final EventActivity activity;
    final String xmlName;

    XmlLayerCallback(EventActivity activity,String xmlName) {
        this.activity = activity;
        this.xmlName = xmlName;
    }

    @Override
    public void onFinish() {
        activity.progressDialog.dismiss();
        activity.handler.removeMessages(1000);
        Intent intent = new Intent(activity,
                ActivityClassUtil.getLayerActivity());
        intent.putExtra("from", 2);
        // Every "sh" in xmlName becomes ".xml", so "t12sh" gives "t12.xml".
        intent.putExtra("xml", xmlName.replace("sh", ".xml"));
        activity.startActivity(intent);
    }
}
