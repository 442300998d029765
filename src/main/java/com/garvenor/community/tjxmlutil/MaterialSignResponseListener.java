package com.garvenor.community.tjxmlutil;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.model.GsonParse;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * On status "1", stores the returned sign in materilsign, lists each group's files for the backup
 * and checks each file on the cloud. Every value in params must be a List of file names, or the
 * casts below throw.
 */
class MaterialSignResponseListener implements Response.Listener<String> {
    final OperationXML xml;
    final Map params;

    MaterialSignResponseListener(OperationXML xml, Map params) {
        this.xml = xml;
        this.params = params;
    }

    @Override
    public void onResponse(String response) {
        GsonParse gsonParse = new Gson().fromJson(response, GsonParse.class);

        //如果请求成功
        if (gsonParse.status.equals("1")) {
            xml.materilsign = gsonParse.sign;

            //遍历一个HashMap
            Set<String> set = params.keySet();
            // A file in several groups is listed under each, and checked (then uploaded) once.
            Set<String> files = new LinkedHashSet<String>();
            for (String key : set) {
                System.out.println("key= " + key + " and value= " + params.get(key));
                List list1 = (List) params.get(key);
                for (int i = 0; i < list1.size(); i++) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("file", (String) list1.get(i));
                    map.put("group", key);
                    xml.listmaterial.add(map);
                    files.add((String) list1.get(i));
                }
            }
            // Each check ends in one count (num), so the backup is sent once every file is done.
            xml.listnum = files.size();
            for (String file : files) {
                xml.isMaterilUpload(file);
            }
        }
    }
}
