/*
 * Handles the material-sync reply. It logs the raw body and parses it with Gson into GsonParse. It
 * shows a short success toast only when status is "1"; other statuses show nothing.
 */
package com.garvenor.community.tjxmlutil;

import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.model.GsonParse;

class MaterialSyncResponseListener implements Response.Listener<String> {

    final OperationXML owner;

    MaterialSyncResponseListener(OperationXML owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String s) {
        System.out.println("s = " + s);
        GsonParse result = new Gson().fromJson(s, GsonParse.class);

        if (result.status.equals("1")) {
            Toast.makeText(OperationXML.mcontext, "素材同步成功", Toast.LENGTH_SHORT).show();
        }
    }
}
