package com.garvenor.community.main.Ui;

import com.android.volley.Response;
import com.garvenor.community.TJUtils.GsonUtil;

/**
 * The result is stored even while the fragment is hidden. The adapter is only built while it is
 * visible.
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
        if (fragment.isVisible()) {
            fragment.refreshAdapter();
        }
    }
}
