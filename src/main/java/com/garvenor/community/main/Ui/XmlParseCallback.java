package com.garvenor.community.main.Ui;

import com.garvenor.community.tjxmlutil.OperationXML;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.utils.ImageSaver;

import java.util.ArrayList;
import java.util.Map;

/**
 * Runs when OperationXML finishes. It removes timeout 1000 so that timeout cannot fire after
 * completion, then opens the first image of the template in the layer editor.
 */
class XmlParseCallback implements OperationXML.OnFinishListener {
    final EventActivity activity;
    final String fileName;

    XmlParseCallback(EventActivity activity,String fileName) {
        this.activity = activity;
        this.fileName = fileName;
    }

    @Override
    public void onFinish() {
        activity.progressDialog.dismiss();
        activity.handler.removeMessages(1000);
        try {
            // The path is the save directory plus fileName with "sh" replaced by ".xml", e.g.
            // "12sh" gives "12.xml".
            ArrayList<Map<String, String>> list = OperationXML
                    .parserXML(ImageSaver
                            .getSaveDir(activity)
                            + fileName.replace("sh",
                            ".xml"));
            activity.imageInfo = new Info(
                    list.get(0).get("title"),
                    Integer.parseInt(list.get(0)
                            .get("imageType")));

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        activity.openEditor();
    }
}
