/*
 * Handles a next-page reply. Status "1" hides the footer, appends the new items to the fragment's
 * banner result list and notifies the adapter; any other status shows the footer and adds nothing.
 */
package com.garvenor.community.main.Ui;

import android.view.View;

import com.android.volley.Response;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.IndexBanner;

class NextPageResponseListener implements Response.Listener<String> {
    final PlayFragment2 fragment;

    NextPageResponseListener(PlayFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String s) {
        IndexBanner banner = GsonUtil.parseIndexBanner(s);
        System.out.println("s = " + s);
        if (banner.getStatus().equals("1")) {
            fragment.footerView.setVisibility(View.GONE);
            // Appending moves the last item, which NextPageRequest reads as the key for the
            // following page.
            fragment.banner.getResult().addAll(banner.getResult());
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.footerView.setVisibility(View.VISIBLE);
        }
    }
}
