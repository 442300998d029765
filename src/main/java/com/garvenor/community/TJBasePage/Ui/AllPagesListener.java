/*
 * Volley success callback for a page of themes: it parses the response into a TopicInfo, and on
 * status "1" it appends the results to the activity's themeList and rebuilds the photo pager.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.TopicInfo;

class AllPagesListener implements Response.Listener<String> {
    AllPagesListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        System.out.println("全部next = " + response);
        new TopicInfo();
        TopicInfo topicInfo = GsonUtil.parseTopicInfo(response);
        // Any other status leaves themeList and the pager as they were, and nothing is shown.
        if (topicInfo.getStatus().equals("1")) {
            System.out.println(response);
            activity.themeList.addAll(topicInfo.getResult());
            activity.setupPhotoPager();
            // After setupPhotoPager runs with the longer list, the pager is moved back to
            // currentPosition so the view stays on the same item.
            activity.picturePager.setCurrentItem(activity.currentPosition);
        }
    }

    final ThemeActivity activity;
}
