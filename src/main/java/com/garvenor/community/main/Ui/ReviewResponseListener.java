package com.garvenor.community.main.Ui;

import com.android.volley.Response;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.IndexBanner;
import com.garvenor.community.main.adapter.ImageReviewAdapter;

/**
 * banner is replaced before the status check, whatever the status. The adapter is rebuilt only on
 * "1".
 */
class ReviewResponseListener implements Response.Listener<String> {
    final ImageReviewAvtivity activity;

    ReviewResponseListener(ImageReviewAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        activity.banner = new IndexBanner();
        activity.banner = GsonUtil.parseIndexBanner(s);
        if (activity.banner.getStatus().equals("1")) {
            ImageReviewAdapter imageReviewAdapter = new ImageReviewAdapter
                    (activity, activity.banner.getResult(),
                            activity.banner.getURLHeader());
            activity.listView.setAdapter(imageReviewAdapter);
        }
    }
}
