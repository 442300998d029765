package com.garvenor.tool.module.material.activity;

import com.garvenor.community.tjxmlutil.OperationXML;
import com.garvenor.tool.module.material.myMT.model.MyMT;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs once the backed-up materials are downloaded: files each in its group (adding the groups
 * that are missing) and shows the groups again.
 */
class MaterialRestoreCallback implements OperationXML.OnFinishListener {
    final MyCollectionActivity activity;
    final OperationXML xml;

    MaterialRestoreCallback(MyCollectionActivity activity, OperationXML xml) {
        this.activity = activity;
        this.xml = xml;
    }

    @Override
    public void onFinish() {
        List<MyMT> mts = new ArrayList<MyMT>();
        for (Map material : xml.listmaterial) {
            String file = (String) material.get("file");
            String group = (String) material.get("group");
            if (!"全部".equals(group)) {
                activity.myMTManager.addGroup(group);
            }
            mts.add(new MyMT(file, file.endsWith(".png") ? "1" : "0", group, true));
        }
        activity.myMTManager.saveMyMts(mts);
        activity.refreshGroups();
    }
}
