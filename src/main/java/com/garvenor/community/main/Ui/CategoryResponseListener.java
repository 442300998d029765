/*
 * Parses the category reply into activity.detailInfo, which is stored whatever the status is. Only
 * a status of "1" builds a CategoryAdapter from the results and URL header and installs it on
 * categoryList; any other status leaves the old adapter in place.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.Response;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.main.adapter.CategoryAdapter;

class CategoryResponseListener implements Response.Listener<String> {
    final CategoryActivity activity;

    CategoryResponseListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        System.out.println("星区星球信息列表 = " + s);
        activity.detailInfo = GsonUtil.parseDetailInfo(s);
        if (activity.detailInfo.getStatus().equals("1")) {
            activity.adapter = new CategoryAdapter(activity,
                    activity.detailInfo.getResult(), activity.detailInfo.getURLHeader());
            activity.categoryList.setAdapter(activity.adapter);
        }
    }
}
