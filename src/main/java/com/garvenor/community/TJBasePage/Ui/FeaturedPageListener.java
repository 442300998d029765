/*
 * Volley success callback for the featured listing: it logs the raw reply, parses it as a
 * TopicInfo and, on status "1", appends the themes to the activity's list before rebuilding the
 * photo pager.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.TopicInfo;

class FeaturedPageListener implements Response.Listener<String> {
    FeaturedPageListener(ThemeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(String response) {
        System.out.println("精选next = " + response);
        new TopicInfo();
        TopicInfo topicInfo = GsonUtil.parseTopicInfo(response);
        // A status other than "1" drops the reply after logging, so the list keeps its current
        // length.
        if (topicInfo.getStatus().equals("1"))
        {
            System.out.println(response);
            activity.themeList.addAll(topicInfo.getResult());
            activity.setupPhotoPager();
            // Moves the rebuilt pager back to currentPosition so the user stays on the item they
            // were viewing.
            activity.picturePager.setCurrentItem(activity.currentPosition);
        }
    }

    final ThemeActivity activity;
}
