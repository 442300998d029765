/*
 * Volley success callback that parses a page of themes without logging it first; on status "1" it
 * appends them to themeList, rebuilds the photo pager and restores currentPosition.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.TopicInfo;

class NextPageListener implements Response.Listener<String> {
    NextPageListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        new TopicInfo();
        TopicInfo topicInfo = GsonUtil.parseTopicInfo(response);
        // Only status "1" adds themes; any other reply is dropped without a message.
        if (topicInfo.getStatus().equals("1")) {
            System.out.println(response);
            activity.themeList.addAll(topicInfo.getResult());
            activity.setupPhotoPager();
            activity.picturePager.setCurrentItem(activity.currentPosition);
        }
    }

    final ThemeActivity activity;
}
