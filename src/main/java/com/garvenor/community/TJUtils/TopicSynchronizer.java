/*
 * The caller supplies the topics and topicJson, their JSON form. fetchTopics() sends a single form
 * post, and this instance answers both the reply and the failure. onResponse() first stores the
 * reply's manager flags through MyTopicDao. It then marks every topic in this instance's list as
 * uploaded, whichever topics the reply names.
 */
package com.garvenor.community.TJUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.TJUtils.model.MyTopic;
import com.garvenor.community.TJUtils.model.MyTopicSynchronize;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads the user's topics not yet synchronised (tbl_owntopic rows with uploadStatus below 2, as
 * JSON in topicData). The reply names the topics the user manages (isma "1"), which become the
 * rows' properieter; when the upload is complete, the uploaded rows get uploadStatus 2.
 */
public class TopicSynchronizer implements Response.Listener<String>, Response.ErrorListener {
    private final List<MyTopic> topics;
    private final MyTopicDao topicDao;
    private final String topicJson;
    private final RequestQueue requestQueue;

    public TopicSynchronizer(List<MyTopic> topics, MyTopicDao topicDao, String topicJson, RequestQueue requestQueue) {
        this.topics = topics;
        this.topicDao = topicDao;
        this.topicJson = topicJson;
        this.requestQueue = requestQueue;
    }

    public void fetchTopics() {
        // With no signed-in user, or nothing to upload, no request is sent and no callback runs.
        if (UserSession.userId == null || topics.isEmpty()) {
            return;
        }
        StringRequest request = new StringRequest(Request.Method.POST, UserSession.myTopicSynchronizeUrl, this, this) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Volley calls getParams when it sends the request, so the session's user and
                // token are read then, not at construction.
                params.put("authorityKey", "YOUR_AUTHORITY_KEY");
                params.put("userID", UserSession.userId);
                params.put("token", UserSession.token);
                params.put("topicData", topicJson);
                return params;
            }
        };
        // The tag lets a caller cancel this upload with
        // requestQueue.cancelAll("myTopicSynchronize").
        request.setTag("myTopicSynchronize");
        requestQueue.add(request);
    }

    @Override
    public void onResponse(String response) {
        MyTopicSynchronize reply = GsonUtil.parseMyTopicSynchronize(response);
        // A reply that can't be parsed, or has any status other than "1", changes nothing, and the
        // rows keep their uploadStatus.
        if (reply == null || !"1".equals(reply.status)) {
            return;
        }
        if (reply.data != null) {
            for (MyTopicSynchronize.Data data : reply.data) {
                MyTopic topic = new MyTopic();
                // A tpid that isn't a number throws NumberFormatException here, which ends the
                // loop and skips the upload-completed step.
                topic.socialID = Integer.valueOf(data.tpid);
                // Any other isma, including null, gives 0.
                topic.properieter = "1".equals(data.isma) ? 1 : 0;
                topicDao.updateProperieter(topic);
            }
        }
        if ("1".equals(reply.uploadComleted)) {
            for (MyTopic topic : topics) {
                topic.uploadStatus = 2;
                topicDao.updateUploadStatus(topic);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A failure is only printed. The rows are left unchanged, and nothing here retries.
        System.out.println("topic synchronize: " + error);
    }
}
