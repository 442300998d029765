/*
 * Volley string request for the next page of replies. Besides the key, topic, theme and sortType,
 * it sends the nmpr, ptid and usid of the last entry in replyList as the cursor. It also prints
 * two of these values.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class PraiseNumberRequest extends StringRequest {

    final ThemereplyActivity activity;

    PraiseNumberRequest(ThemereplyActivity activity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> hashMap = new HashMap<>();
        String Authority_Key = "YOUR_AUTHORITY_KEY";
        hashMap.put("authorityKey", Authority_Key);
        hashMap.put("topicID", activity.topicId);
        hashMap.put("themeID", activity.themeId);
        hashMap.put("sortType",activity.sortType);
        // replyList must be non-empty, because every cursor value reads the element at size() - 1
        // and an empty list makes that get(-1) throw.
        hashMap.put("numberPraise", activity.replyList.get(activity.replyList.size() - 1).getNmpr());
        System.out.print("numberPraise" + activity.replyList.get(activity.replyList.size() - 1).getNmpr());
        hashMap.put("postID", activity.replyList.get(activity.replyList.size() - 1).getPtid());
        hashMap.put("hostID", activity.replyList.get(activity.replyList.size() - 1).getUsid());
        System.out.print("Postid" + activity.replyList.get(activity.replyList.size() - 1).getPtid());
        return hashMap;
    }
}
