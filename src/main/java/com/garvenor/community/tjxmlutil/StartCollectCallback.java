/*
 * Runs when OperationXML reports a template finished. It dismisses the progress dialog, cancels
 * the pending 1000 timeout message and opens the activity named by the loader's label.
 */
package com.garvenor.community.tjxmlutil;

import android.content.Intent;
import android.os.Parcelable;

import com.garvenor.community.TJUtils.UserSession;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.utils.ImageSaver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class StartCollectCallback implements OperationXML.OnFinishListener {
    final TemplateLoader state;
    final String xmlName;

    StartCollectCallback(TemplateLoader state, String xmlName) {
        this.state = state;
        this.xmlName = xmlName;
    }

    @Override
    public void onFinish() {
        state.progressDialog.dismiss();
        // If this message were left queued, TimeoutHandler would later dismiss the dialog again
        // and toast a timeout after a successful finish.
        state.handler.removeMessages(1000);
        Intent intent = null;
        try {
            intent = new Intent(state.context, Class.forName(state.label));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (state.label.contains("CollectMTActivity")) {
            try {
                // Every "sh" in xmlName becomes ".xml", so "abcsh" reads "abc.xml" from the save
                // directory.
                ArrayList<Map<String, String>> list = OperationXML.parserXML(ImageSaver.getSaveDir(state.context)
                        + xmlName.replace("sh", ".xml"));
                List<Info> list1 = new ArrayList<>();
                // Each parsed row yields one Info from its title and numeric imageType, and
                // state.info ends as the last row's Info. A parse or number error skips the
                // launch.
                for (int i = 0; i < list.size(); i++) {
                    state.info = new Info(list.get(i).get("title"), Integer.parseInt(list.get(i).get("imageType")));
                    list1.add(state.info);
                }
                intent.putParcelableArrayListExtra("infos", (ArrayList<? extends Parcelable>) list1);
                intent.putExtra("userId", UserSession.userId);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            // Other targets receive the marker 2 under "from" and the XML file name instead of
            // Infos.
            intent.putExtra("from", 2);
            intent.putExtra("xml", xmlName.replace("sh", ".xml"));
        }
        state.context.startActivity(intent);
    }
}
