package com.garvenor.community.tjxmlutil;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.model.GsonParse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * On status "1", stores the returned sign in materilsign. Every value in params must be a List, or
 * the cast below throws.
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
            for (String key : set) {
                System.out.println("key= " + key + " and value= " + params.get(key));
                // Only the list's size is read.
                List list1 = (List) params.get(key);
                for (int i = 0; i < list1.size(); i++) {
                    Map<String, String> map = new HashMap<String, String>();
                }
            }
        }
    }
}
