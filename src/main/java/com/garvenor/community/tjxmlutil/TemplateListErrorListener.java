package com.garvenor.community.tjxmlutil;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TemplateListErrorListener implements Response.ErrorListener {

    /**
     * The Owner.
     */
    final TemplateManager owner;

    /**
     * Instantiates a new Template list error listener.
     *
     * @param owner the owner
     */
    TemplateListErrorListener(TemplateManager owner) {
        this.owner = owner;
    }

    /**
     * On error response.
     *
     * @param volleyError the volley error
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        System.out.println("结果" + volleyError.toString());
    }
}
