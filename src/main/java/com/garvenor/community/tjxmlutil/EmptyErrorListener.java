/*
 * Volley error listener that ignores every failure; the OperationXML reference is stored but never
 * read here.
 */
package com.garvenor.community.tjxmlutil;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EmptyErrorListener implements Response.ErrorListener {
    final OperationXML xml;

    EmptyErrorListener(OperationXML xml) {
        this.xml = xml;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
