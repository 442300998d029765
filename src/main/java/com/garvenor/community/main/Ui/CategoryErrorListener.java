/*
 * Volley error callback for the category request; it ignores failures, so categoryList keeps
 * whatever adapter it already had.
 */
package com.garvenor.community.main.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CategoryErrorListener implements Response.ErrorListener {
    final CategoryActivity activity;

    CategoryErrorListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
