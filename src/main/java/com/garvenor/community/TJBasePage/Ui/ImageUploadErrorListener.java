/*
 * Volley error callback for ThemereplyActivity's picture upload; it dismisses the activity's
 * progress dialog so the screen is not left blocked, then prints the error.
 */
package com.garvenor.community.TJBasePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ImageUploadErrorListener implements Response.ErrorListener {
    final ThemereplyActivity activity;

    ImageUploadErrorListener(ThemereplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.progressDialog.dismiss();
        System.out.println("结果image" + volleyError.toString());
    }
}
