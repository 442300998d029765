/*
 * Builds the form parameters for a reply that carries a picture. The sender comes from
 * UserSession, while the topic, theme, text and picked bitmap come from ThemereplyActivity. Volley
 * calls getParams when it sends the request, so the activity's values are read at that moment and
 * not when the request is created.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.UserSession;

import java.util.HashMap;
import java.util.Map;

class ImageUploadRequest extends StringRequest {
    final ThemereplyActivity activity;

    ImageUploadRequest(ThemereplyActivity activity, int i, String s, Response.Listener<String> ok, Response.ErrorListener error) {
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
        System.out.println("topicID = " + activity.topicId);
        map.put("topicName", activity.topicName);
        System.out.println("topicName = " + activity.topicName);
        map.put("themeID", activity.themeId);
        System.out.println("themeID = " + activity.themeId);
        map.put("themeAuthorID", activity.themeAuthorId);
        map.put("themeFile", activity.themeFile);
        // Both the reply text and the JPEG bytes of the picked bitmap travel as Base64 strings in
        // ordinary form fields.
        map.put("text", activity.imageDealUtil.encodeBase64(activity.replyEdit.getText() + ""));
        map.put("imgData", activity.imageDealUtil.bitmapToJpegBase64(activity.pickedBitmap));
        // The image name joins the current time in milliseconds with the user id twice; time 1000
        // and id 7 give "1000c7m7sh.jpg".
        map.put("imgName", System.currentTimeMillis() + "c" + UserSession.userId +"m" + UserSession.userId +"sh.jpg");
        // modifyStat is passed through unchanged.
        map.put("modifyStat", activity.modifyStat);

        return map;
    }
}
