package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.android.volley.Response;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.DetailInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fills the comment page header from the detail response. Only the first entry of the result list
 * is read, so that list must be non-empty whenever status is "1".
 */
class DetailResponseListener implements Response.Listener<String>
{
    final CommenActivity activity;

    DetailResponseListener(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        System.out.println("回复头 = " + s);
        activity.detailInfo = new DetailInfo();
        activity.detailInfo = GsonUtil.parseDetailInfo(s);

        // Any status other than "1" leaves every field and view as it was.
        if (activity.detailInfo.getStatus().equals("1")) {
            // The avatar URL is the header plus "av", the user id and ".jpg". For example, usid
            // "42" gives header + "av42.jpg".
            activity.avatarUrl = activity.detailInfo.getAvatURLHeader() + "av" + activity.detailInfo.getResult().get(0).getUsid() + ".jpg";
            activity.userName = activity.detailInfo.getResult().get(0).getUsnm();
            activity.userId = activity.detailInfo.getResult().get(0).getUsid();
            activity.imageUrl = activity.detailInfo.getURLHeader() + activity.detailInfo.getResult().get(0).getFile();
            activity.contentText = activity.detailInfo.getResult().get(0).getText();
            // nmry and nmpr must be decimal integer strings. Anything else throws
            // NumberFormatException out of this callback.
            activity.replyCount = Integer.parseInt(activity.detailInfo.getResult().get(0).getNmry());
            activity.replyCountView.setText(activity.replyCount + "");
            activity.praiseCount = Integer.valueOf(activity.detailInfo.getResult().get(0).getNmpr());
            activity.praiseCountView.setText(activity.praiseCount + "");

            activity.nameView.setText(activity.userName);
            activity.contentView.setText(activity.textUtil.formatText(activity.contentText));
            String time = activity.detailInfo.getResult().get(0).getTmrs();
            // The pattern is applied in the device's default time zone.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // the server sends the time in seconds
            String t = formatter.format(new Date(Long.parseLong(time) * 1000));
            activity.timeView.setText(t);

            // An empty file name hides the image area.
            if(activity.detailInfo.getResult().get(0).getFile().equals("")) {
                activity.imageContainer.setVisibility(View.GONE);
            } else {
                activity.imageContainer.setVisibility(View.VISIBLE);
            }

            activity.imageLoader.displayImage(activity.imageUrl, activity.imageView, UserSession.imageOptions);
            activity.imageLoader.displayImage(activity.detailInfo.getAvatURLHeader() + "av" + activity.userId + ".jpg", activity.avatarView, UserSession.imageOptions);
        }
    }
}
