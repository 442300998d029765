/*
 * Runs when OperationXML reports a template finished. It clears the dialog and the 1000 timeout
 * message, then builds one Info from the first row of the saved template XML. It opens the label's
 * activity with that Info under "info".
 */
package com.garvenor.community.tjxmlutil;

import android.content.Intent;

import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.utils.ImageSaver;

import java.util.ArrayList;
import java.util.Map;

class StartEditorCallback implements OperationXML.OnFinishListener {

    /**
     * The State.
     */
    final TemplateLoader state;

    /**
     * The Xml name.
     */
    final String xmlName;

    /**
     * Instantiates a new Start editor callback.
     *
     * @param state the state
     * @param xmlName the xml name
     */
    StartEditorCallback(TemplateLoader state, String xmlName) {
        this.state = state;
        this.xmlName = xmlName;
    }

    /**
     * On finish.
     */
    @Override
    public void onFinish() {
        state.progressDialog.dismiss();
        state.handler.removeMessages(1000);
        ArrayList<Map<String, String>> list = null;
        try {
            // The file name is xmlName with "sh" turned into ".xml". An empty result, a missing
            // row value or a non-numeric imageType throws here, and the method returns without
            // launching.
            list = OperationXML.parserXML(ImageSaver.getSaveDir(state.context)
                    + xmlName.replace("sh", ".xml"));
            state.info = new Info(list.get(0).get("title"), Integer.parseInt(list.get(0).get("imageType")));

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Intent intent = null;
        try {
            intent = new Intent(state.context, Class.forName(state.label));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        intent.putExtra("info", state.info);
        state.context.startActivity(intent);
    }
}
