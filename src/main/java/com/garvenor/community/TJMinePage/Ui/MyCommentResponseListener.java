/*
 * Serves as both the success and error listener of the message request for ChooseCommentActivity.
 * On success it parses the reply with GsonUtil and turns each result into a MyComment. It writes
 * the whole list through MyCommentDao.replaceAll, then asks the activity to redraw its counts. On
 * error it only prints the error.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.MyCommentDao;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.DetailInfo;
import com.garvenor.community.TJUtils.model.MyComment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the messages the server answers in tbl_mycomment as unread (status 0), each with the
 * image and avatar bases of the reply, then shows the unread counts again. Type 1 is a like, 2 a
 * comment, 3 a copy and 4 a reply.
 */
class MyCommentResponseListener implements Response.Listener<String>, Response.ErrorListener {
    final ChooseCommentActivity activity;

    MyCommentResponseListener(ChooseCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        System.out.println("我的消息 = " + response);
        DetailInfo info = GsonUtil.parseDetailInfo(response);
        // Any status but "1" ends here, so the stored messages and the shown counts stay as they
        // were.
        if (!"1".equals(info.getStatus())) {
            return;
        }
        List<MyComment> comments = new ArrayList<MyComment>();
        for (DetailInfo.ResultInfo item : info.getResult()) {
            // Numeric fields arrive as strings and are parsed here, and the signed-in user's id is
            // stored on each row. Integer.valueOf throws on a non-numeric field, such as an empty
            // type, which ends the handler before anything is stored.
            comments.add(new MyComment(Integer.valueOf(item.getType()), Integer.valueOf(UserSession.userId),
                    Integer.valueOf(item.getUsid()), item.getUsnm(), item.getAvatPath(),
                    Integer.valueOf(item.getTpid()), item.getTpnm(), Integer.valueOf(item.getThid()),
                    Integer.valueOf(item.getPtid()), Integer.valueOf(item.getPrid()), item.getFile(),
                    item.getText(), item.getTgfl(), item.getTgtx(), Long.valueOf(item.getTime()), 0,
                    info.getURLHeader(), info.getAvatURLHeader()));
        }
        MyCommentDao commentDao = new MyCommentDao(activity);
        commentDao.replaceAll(comments);
        // The DAO is closed once the write is done; showCounts then runs with the new rows already
        // stored.
        commentDao.close();
        activity.showCounts();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        System.out.println("结果" + error.toString());
    }
}
