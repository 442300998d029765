/*
 * Callback for a Volley JSON reply. On success it turns the XML parsed from xmlPath into the list
 * of local files to transfer, then posts the poller with no delay. A status other than "1" ends
 * the call with nothing posted. A missing field or an XML parse failure also ends it, after a
 * printed trace.
 */
package com.garvenor.community.tjxmlutil;

import com.android.volley.Response;
import com.welrodor.xcommon.utils.ImageSaver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the JSON reply to a sign request. On status "1" it stores the sign, gathers every local
 * path the XML names into transferFiles and starts the upload poller.
 */
class JsonDownloadResponseListener implements Response.Listener<JSONObject> {
    final OperationXML xml;
    final String xmlPath;

    JsonDownloadResponseListener(OperationXML xml, String xmlPath) {
        this.xml = xml;
        this.xmlPath = xmlPath;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            //如果请求成功
            if (response.get("status").equals("1")) {
                xml.sign = response.get("sign").toString();
                try {
                    // The sign is stored before parsing, so it stays set even when parsing fails
                    // and the method returns.
                    xml.list = xml.parserXML(xmlPath);

                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                // The XML path goes first, followed by its images; transferFiles is appended to,
                // never cleared here.
                xml.transferFiles.add(xmlPath);
                for (int i = 0; i < xml.list.size(); i++) {
                    // For example, title a with imageType 0 adds rgbaa.jpg and with 1 adds
                    // rgbaa.png; any other value adds both rgbaa.jpg and maska.jpg, each under the
                    // ImageSaver save dir. A missing imageType throws NullPointerException, which
                    // the JSONException catch does not handle.
                    if ((xml.list.get(i).get("imageType")).equals("0")) {
                        xml.transferFiles.add(ImageSaver.getSaveDir(OperationXML.mcontext) + "rgba" + xml.list.get(i).get("title") + ".jpg");
                    } else if ((xml.list.get(i).get("imageType")).equals("1")) {
                        xml.transferFiles.add(ImageSaver.getSaveDir(OperationXML.mcontext) + "rgba" + xml.list.get(i).get("title") + ".png");
                    } else {
                        xml.transferFiles.add(ImageSaver.getSaveDir(OperationXML.mcontext) + "rgba" + xml.list.get(i).get("title") + ".jpg");

                        xml.transferFiles.add(ImageSaver.getSaveDir(OperationXML.mcontext) + "mask" + xml.list.get(i).get("title") + ".jpg");
                    }
                }

                //开始轮询下载状态
                OperationXML.isStop = true;
                // isStop must already be true here, or the poller's run does nothing.
                xml.handler.postDelayed(xml.uploadPoller, 0);

            }

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }
}
