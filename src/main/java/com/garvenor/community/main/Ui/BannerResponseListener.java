package com.garvenor.community.main.Ui;

import com.android.volley.Response;
import com.garvenor.community.TJUtils.GsonUtil;

/**
 * The result is stored and its adapter built even while the fragment is hidden, so that the next
 * page has a list to append to.
 */
class BannerResponseListener implements Response.Listener<String> {
    final PlayFragment2 fragment;

    BannerResponseListener(PlayFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String s) {
        fragment.banner = GsonUtil.parseIndexBanner(s);
        System.out.println("教程 = " + s);
        fragment.refreshAdapter();
    }
}
