/*
 * Handles a successful banner response for FindFragment by parsing it, caching the raw JSON and
 * redrawing the banner list if the page is visible.
 */
package com.garvenor.community.main.Ui;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.garvenor.community.TJUtils.GsonUtil;

class BannerSuccessListener implements Response.Listener<String> {
    final FindFragment fragment;

    BannerSuccessListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String result) {
        // The parsed result replaces bannerData even when its status is not "1"; only bannerItems,
        // the cache and the view wait for that status.
        fragment.bannerData = GsonUtil.parseIndexBanner(result);
        System.out.println("轮播图 = " + result);
        String status = fragment.bannerData.getStatus();
        if (status != null && status.equals("1")) {
            fragment.bannerItems = fragment.bannerData.getResult();

            SharedPreferences.Editor editor = fragment.prefs.edit();

            // Stored under the same key loadCachedData reads, so the next launch shows this
            // response before the network replies.
            editor.putString("stringindexbanner", result);

            // commit writes synchronously, so the cache is on disk before the view refresh below.
            editor.commit();
            // 页面可见时才刷新视图
            if (fragment.isVisible()) {
                fragment.showFashion();
            }

        }
    }
}
