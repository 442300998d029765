/*
 * Volley string request that sends the details of the theme being praised. They include the
 * session user, the topic and theme ids and names, the theme author, the file name of the theme at
 * currentPosition, the praise flag and the theme text. All values are read from the activity and
 * UserSession when Volley asks for the body.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class ThemeParamsRequest extends StringRequest {
    ThemeParamsRequest(ThemeActivity activity, int i, String s, Response.Listener listener, Response.ErrorListener errorListener)
    {
        super(i, s, listener, errorListener);

        this.activity = activity;
    }
    @Override
    protected Map<String, String> getParams()
            throws AuthFailureError {
        Map<String, String> map = new HashMap();
        map.put("authorityKey", "YOUR_AUTHORITY_KEY");
        map.put("userID", UserSession.userId);
        map.put("userName", UserSession.userName);
        map.put("topicID", activity.topicId);
        map.put("topicName", activity.topicName);
        map.put("themeID", activity.themeId);
        // The theme author's id comes from activity.userId; UserSession supplies the id of the
        // acting user above.
        map.put("themeAuthorID", activity.userId);
        // Only the part after the last "/" is sent, so "a/b/c.jpg" gives "c.jpg"; with no "/"
        // lastIndexOf returns -1 and the whole string is kept.
        int sym = activity.themeList.get(activity.currentPosition).getFile().lastIndexOf("/");
        String s1 = activity.themeList.get(activity.currentPosition).getFile().substring(sym + 1, activity.themeList.get(activity.currentPosition).getFile().length());
        map.put("themeFile", s1);
        map.put("flagPraise", activity.praiseFlag);
        map.put("themeText", activity.contentText);
        // These prints echo each value just placed in the map.
        System.out.println("userID = " + UserSession.userId);
        System.out.println("userName = " + UserSession.userName);
        System.out.println("topicID = " + activity.topicId);
        System.out.println("themeAuthorID = " + activity.userId);
        System.out.println("themeFile = " + s1);
        System.out.println("flagPraise = " + activity.praiseFlag);
        System.out.println("themeText = " + activity.contentText);
        System.out.println("topicName = " + activity.topicName);
        System.out.println("themeID = " + activity.themeId);
        return map;
    }

    final ThemeActivity activity;
}
