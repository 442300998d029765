/*
 * Volley error listener that only prints a fixed label followed by the error's toString; the
 * OperationXML it holds is not used.
 */
package com.garvenor.community.tjxmlutil;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class XmlRequestErrorListener implements Response.ErrorListener {
    final OperationXML xml;

    XmlRequestErrorListener(OperationXML xml) {
        this.xml = xml;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        System.out.println("结果" + error.toString());

    }
}
