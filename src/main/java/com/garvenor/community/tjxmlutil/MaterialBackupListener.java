package com.garvenor.community.tjxmlutil;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the backed-up material list (data: file and group of each). On status "1" it keeps the
 * list in listmaterial, gathers the files missing from the download directory into transferFiles
 * and starts the download poller.
 */
class MaterialBackupListener implements Response.Listener<JSONObject> {
    final OperationXML xml;

    MaterialBackupListener(OperationXML xml) {
        this.xml = xml;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            if (response.getString("status").equals("1")) {
                JSONArray data = response.getJSONArray("data");
                for (int i = 0; i < data.length(); i++) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("file", data.getJSONObject(i).getString("file"));
                    map.put("group", data.getJSONObject(i).getString("group"));
                    xml.listmaterial.add(map);
                    if (!xml.fileIsExists(map.get("file")) && !xml.transferFiles.contains(map.get("file"))) {
                        xml.transferFiles.add(map.get("file"));
                    }
                }
                //开始轮询下载状态
                OperationXML.isStop = true;
                xml.handler.postDelayed(xml.downloadPoller, 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
