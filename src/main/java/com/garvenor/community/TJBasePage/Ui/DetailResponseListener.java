/*
 * Handles the detail response for a CommenActivity. It parses the string through GsonUtil, and
 * when the status is "1" it copies the first result's author, text, file and counts into the
 * activity's fields and fills the header views from them. It then hands the post picture and the
 * author's avatar to the activity's image loader. Any other status leaves every field and view
 * unchanged.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.android.volley.Response;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.UserSession;

import java.text.SimpleDateFormat;
import java.util.Date;

class DetailResponseListener implements Response.Listener<String>
{
    final CommenActivity activity;

    DetailResponseListener(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        System.out.println("回复头 = " + s);
        activity.detailInfo = GsonUtil.parseDetailInfo(s);

        // Only status "1" is handled, and every read below takes result entry 0, so a successful
        // reply must carry at least one entry.
        if (activity.detailInfo.getStatus().equals("1")) {
            // The avatar URL joins the avatar header, "av", the user id and ".jpg"; user id 42
            // gives header + "av42.jpg".
            activity.userAvatar = activity.detailInfo.getAvatURLHeader() + "av" + activity.detailInfo.getResult().get(0).getUsid() + ".jpg";
            activity.userName = activity.detailInfo.getResult().get(0).getUsnm();
            activity.userId = activity.detailInfo.getResult().get(0).getUsid();
            activity.picture = activity.detailInfo.getURLHeader() + activity.detailInfo.getResult().get(0).getFile();
            activity.postText = activity.detailInfo.getResult().get(0).getText();
            activity.postFile = activity.detailInfo.getResult().get(0).getFile();
            // The reply and praise counts arrive as strings, and a non-numeric value makes the
            // parse throw NumberFormatException.
            activity.commentCount = Integer.parseInt(activity.detailInfo.getResult().get(0).getNmry());
            activity.commentCountText.setText(activity.commentCount + "");
            activity.praiseCount = Integer.valueOf(activity.detailInfo.getResult().get(0).getNmpr());
            activity.supportCountText.setText(activity.praiseCount + "");

            // Name and post text are kept Base64-encoded in the fields and are decoded only for
            // display.
            activity.nameText.setText(activity.imageDealUtil.decodeBase64(activity.userName));
            activity.messageText.setText(activity.imageDealUtil.decodeBase64(activity.postText));
            String time = activity.detailInfo.getResult().get(0).getTmrs();
            // The formatter uses the device's default locale and time zone, so 86400 seconds
            // becomes 1970-01-02 in UTC but can show a different day elsewhere.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // the server sends the time in seconds
            String t = formatter.format(new Date(Long.parseLong(time) * 1000));
            activity.timeText.setText(t);

            // An empty file name means the post has no picture, so the picture area is hidden; the
            // picture load below still runs with the bare URL header.
            if(activity.detailInfo.getResult().get(0).getFile().equals("")) {
                activity.pictureLayout.setVisibility(View.GONE);
            } else {
                activity.pictureLayout.setVisibility(View.VISIBLE);
            }

            activity.imageLoader.displayImage(activity.picture, activity.pictureImage, UserSession.imageOptions);
            // The avatar URL is rebuilt from userId instead of reusing userAvatar, and both hold
            // the same value at this point.
            activity.imageLoader.displayImage(activity.detailInfo.getAvatURLHeader() + "av" + activity.userId + ".jpg", activity.iconImage, UserSession.imageOptions);
        }
    }
}
