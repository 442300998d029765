/*
 * Error listener that prints the label and the error text to standard output and does nothing
 * else; its OperationXML field is never read.
 */
package com.garvenor.community.tjxmlutil;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class XmlRequestErrorLogListener implements Response.ErrorListener {
    final OperationXML xml;

    XmlRequestErrorLogListener(OperationXML xml) {
        this.xml = xml;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        System.out.println("结果" + error.toString());

    }
}
