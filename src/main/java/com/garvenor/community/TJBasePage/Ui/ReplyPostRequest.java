/*
 * Builds the form parameters for a text-only reply, with the sender taken from UserSession, the
 * topic and theme identifiers from ThemereplyActivity, and the typed text Base64-encoded. It sends
 * the same fields as ImageUploadRequest minus imgData, imgName and modifyStat.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class ReplyPostRequest extends StringRequest
{
    final ThemereplyActivity activity;

    ReplyPostRequest(ThemereplyActivity activity, int i, String s, Response.Listener<String> ok, Response.ErrorListener error) {
        super(i, s, ok, error);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<String, String>();
        map.put("authorityKey", "YOUR_AUTHORITY_KEY");
        map.put("userID", UserSession.userId);
        map.put("userName", UserSession.userName);
        map.put("topicID", activity.topicId);
        map.put("topicName", activity.topicName);
        map.put("themeID", activity.themeId);
        map.put("themeAuthorID", activity.themeAuthorId);
        map.put("themeFile", activity.themeFile);
        // The text is read from the input when Volley sends the request; appending "" turns the
        // editable into a String before encoding.
        map.put("text", activity.imageDealUtil.encodeBase64(activity.replyEdit.getText() + ""));

        return map;
    }
}
