/*
 * Handles the template-list reply. It stores the expression URL header on the TemplateManager and
 * in preferences, and inserts any template ids not yet in the local table with status 0. It then
 * rebuilds the manager's templateList from every stored row and passes it to the callback. The
 * callback is also called when status is not "1", with the list the manager already held.
 */
package com.garvenor.community.tjxmlutil;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.TemplateListDao;
import com.garvenor.community.TJUtils.model.LayerList;
import com.garvenor.community.TJUtils.model.TemplateList;
import com.welrodor.xcommon.model.TextStyle;
import com.welrodor.xcommon.repository.LayersCallback;

import java.util.List;

class TemplateListResponseListener implements Response.Listener<String> {

    /**
     * The Owner.
     */
    final TemplateManager owner;

    /**
     * The Context.
     */
    final Context context;

    /**
     * The Callback.
     */
    final LayersCallback callback;

    /**
     * Instantiates a new Template list response listener.
     *
     * @param owner    the owner
     * @param context  the context
     * @param callback the callback
     */
    TemplateListResponseListener(TemplateManager owner, Context context, LayersCallback callback) {
        this.owner = owner;
        this.context = context;
        this.callback = callback;
    }

    /**
     * On response.
     *
     * @param s the s
     */
    @Override
    public void onResponse(String s) {
        System.out.println("s = " + s);
        TemplateListDao dao = new TemplateListDao(context);
        LayerList result = GsonUtil.parseLayerList(s);
        // The header is read and saved before the status check, so a reply with another status
        // still replaces the stored value.
        owner.expressionUrlHeader = result.getExpressionTemplateURLHeader();
        SharedPreferences.Editor editor = owner.prefs.edit();
        editor.putString("ExpressionUrl", owner.expressionUrlHeader);
        editor.commit();
        if (result.getStatus().equals("1")) {
            for (int i = 0; i < result.getResult().size(); i++) {
                List<TemplateList> list = dao.query("Select * from tbl_templatelist where etid = "
                        + Integer.parseInt(result.getResult().get(i).getEtid()));
                // Only etids missing from the table are added, so rows already marked downloaded
                // keep their status.
                if (list.size() == 0) {
                    list.add(new TemplateList(0,
                            Integer.parseInt(result.getResult().get(i).getEtid()),
                            result.getResult().get(i).getFile()));
                    dao.replaceAll(list);
                }
            }
            List<TemplateList> list1 = dao.query("Select * from tbl_templatelist");
            // Refilled in table order from scratch. Each entry pairs header + file + ".jpg" with
            // file + ".xml" and a flag for status 1. For example, file "t5" with status 1 gives
            // header+"t5.jpg", "t5.xml", true.
            owner.templateList.clear();
            if (list1.size() != 0) {
                for (int j = 0; j < list1.size(); j++) {
                    TextStyle style = new TextStyle(
                            owner.expressionUrlHeader + list1.get(j).file + ".jpg", list1.get(j).file + ".xml",
                            list1.get(j).status == 1 ? true : false);
                    owner.templateList.add(j, style);
                }
            }
        }
        dao.close();
        callback.onLayersLoaded(owner.templateList);
    }
}
