/*
 * Supplies the form parameters for loading more collects. Along with the user id and token it
 * sends timeCollect, a cursor taken from the local collects table. getParams runs only when Volley
 * builds the body, so the cursor reflects what the table holds at send time.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.MyCollect;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class CollectPageRequest extends StringRequest {
    final MyCollectActivity activity;
    CollectPageRequest(MyCollectActivity myCollectActivity, int method, String url,
                              Listener<String> listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity=myCollectActivity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params =new HashMap<String, String>();
        params.put("authorityKey", "YOUR_AUTHORITY_KEY");
        params.put("userID", UserSession.userId);
        params.put("token",UserSession.token);
        // send the time of the oldest stored collect, or the current time if none are stored
        String sql = "Select * from tbl_mycollect where  mID = " + UserSession.userId + " order by time DESC ";
        // Rows come back newest first, so the last element carries the oldest stored time.
        List<MyCollect> tag = activity.collectDao.query(sql);
        if(tag.size()!=0){
            params.put("timeCollect", ""+tag.get(tag.size()-1).time);
        }else{
            // Integer division by 1000 turns milliseconds into whole seconds, so 12345 ms becomes
            // 12.
            params.put("timeCollect", ""+System.currentTimeMillis()/1000);
        }
        return params;
    }

}
