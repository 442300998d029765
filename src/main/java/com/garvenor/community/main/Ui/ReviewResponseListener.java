package com.garvenor.community.main.Ui;

import com.android.volley.Response;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.IndexBanner;
import com.garvenor.community.main.adapter.ImageReviewAdapter;

/**
 * banner is replaced only when the status is "1", together with the adapter, which is rebuilt only on
 * "1".
 */
class ReviewResponseListener implements Response.Listener<String> {
    final ImageReviewAvtivity activity;

    ReviewResponseListener(ImageReviewAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        // The reply is parsed into a local variable first, so a reply whose status is not "1"
        // leaves in place the earlier banner that ReviewItemClickListener indexes into.
        IndexBanner parsed = GsonUtil.parseIndexBanner(s);
        if (parsed.getStatus().equals("1")) {
            activity.banner = parsed;
            // The adapter is built from the same result list that banner holds, which keeps tapped
            // positions and stored items in step.
            ImageReviewAdapter imageReviewAdapter = new ImageReviewAdapter
                    (activity, activity.banner.getResult(),
                            activity.banner.getURLHeader());
            activity.listView.setAdapter(imageReviewAdapter);
        }
    }
}
