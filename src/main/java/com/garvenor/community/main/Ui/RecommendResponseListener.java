/*
 * Parses the recommendation response into owner.recommendData and exposes its result list as
 * owner.recommendItems, which the banner click listener indexes. It caches the raw text under
 * "stringrecommend" and shows the data with its URL header only when the fragment is visible;
 * parsing and caching happen even when it is hidden.
 */
package com.garvenor.community.main.Ui;

import android.content.SharedPreferences;

import com.android.volley.Response;
import com.garvenor.community.TJUtils.GsonUtil;

class RecommendResponseListener implements Response.Listener<String> {
    final FindFragment owner;

    RecommendResponseListener(FindFragment f) {
        owner = f;
    }

    @Override
    public void onResponse(String s) {
        System.out.println("星球 = " + s);
        owner.recommendData = GsonUtil.parseIndexBanner(s);
        owner.recommendItems = owner.recommendData.getResult();
        SharedPreferences.Editor editor = owner.prefs.edit();
        editor.putString("stringrecommend", s);
        editor.commit();
        if (owner.isVisible()) {
            owner.showRecommend(owner.recommendData.getURLHeader());
        }
    }
}
