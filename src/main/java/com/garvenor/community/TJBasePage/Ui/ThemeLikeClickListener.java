/*
 * Toggles the current user's like on a post, keeping a local tbl_support row, the screen's like
 * count and praise fields, and the button icon in step. With a network and a logged-in user, it
 * looks up this user's row for the topic and post and acts on its status and uploadStatus. With no
 * login it opens LoginActivity, and with no network it does nothing.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.content.Intent;
import android.view.View;

import com.garvenor.community.R;
import com.garvenor.community.TJUtils.LoginActivity;
import com.garvenor.community.TJUtils.SupportDao;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.Support;

import java.util.List;

class ThemeLikeClickListener implements View.OnClickListener {
    final ThemeActivity activity;

    ThemeLikeClickListener(ThemeActivity themeActivity) {
        activity = themeActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.networkChecker.isNetworkAvailable(activity)) {
            //已经登录，执行点赞操作
            if (UserSession.userId!= null) {
                //点赞操作需要修改界面并写入数据库
                activity.supportDb = new SupportDao(activity.getApplicationContext());
                // A new SupportDao is made on each tap and closed after the branches.
                // persistAction(3) runs on every logged-in tap, before the current like state is
                // known.
                activity.persistAction(3);
                //首先查询之前有无点赞
                String query = "Select * from tbl_support where userID =" + Integer.valueOf(UserSession.userId) + " and " +
                        "socialID =" + Integer.valueOf(activity.topicId) + " and themeID = " + Integer.valueOf(activity.themeId) + " and commentID = 0";
                // The query matches this user, topic and post with commentID 0, the value this
                // listener writes for a post like. Integer.valueOf turns each id into a number, so
                // a non-numeric id throws NumberFormatException before the query runs.
                List<Support> queryList = activity.supportDb.query(query);
                Support support = new Support();
                // With no row, the like is new. It is stored as status 1 with uploadStatus 0, the
                // value the cancel branch below treats as not yet uploaded. persistAction(2) runs
                // and the count rises by one, for example from 7 to 8.
                if (queryList.size() == 0) {
                    //之前没有记录需要写入数据库并且更新界面
                    activity.praiseStatus = 1;
                    activity.uploadStatus = 0;
                    activity.praiseFlag = "1";
                    activity.persistAction(2);
                    activity.praiseCount += 1;
                    activity.likeView.setText(activity.praiseCount + "");
                    activity.setTextDrawable(activity.likeView, R.drawable.theme_like);
                    support.socialID = Integer.valueOf(activity.topicId);
                    support.themeID = Integer.valueOf(activity.themeId);
                    support.commentID = 0;
                    support.userID = Integer.valueOf(UserSession.userId);
                    support.status = activity.praiseStatus;
                    support.uploadStatus = activity.uploadStatus;
                    activity.supportDb.updateStatus(support);
                } else if (queryList.size() != 0 && queryList.get(0).status == 0) {
                    //之前点赞又取消了点赞，再点赞时需要修改数据库并更新界面
                    activity.praiseStatus = 1;
                    // This branch is for a row with status 0, an earlier like that was withdrawn.
                    // It goes back to status 1 with uploadStatus 2, the value the cancel branch
                    // treats as already uploaded.
                    activity.praiseFlag = "1";
                    activity.uploadStatus = 2;
                    activity.praiseCount += 1;
                    activity.likeView.setText(activity.praiseCount + "");
                    activity.setTextDrawable(activity.likeView, R.drawable.theme_like);
                    support.socialID = Integer.valueOf(activity.topicId);
                    support.themeID = Integer.valueOf(activity.themeId);
                    support.commentID = 0;
                    support.userID = Integer.valueOf(UserSession.userId);
                    support.status = activity.praiseStatus;
                    support.uploadStatus = activity.uploadStatus;
                    activity.supportDb.updateStatus(support);
                } else if (queryList.size() != 0 && queryList.get(0).status == 1) {
                    //之前已经点赞，本次取消点赞，需要根据上传状态处理
                    if (queryList.get(0).uploadStatus == 2) {
                        //之前完成了上传，本次需要再告诉服务器这条赞取消掉了，那么uploadStatus变为1
                        activity.praiseStatus = 0;
                        // With status 1 the like is withdrawn. For uploadStatus 2 the row stays
                        // but becomes status 0 with uploadStatus 1 and praiseFlag "2", and the
                        // count falls by one, for example from 8 to 7. An uploadStatus other than
                        // 2 or 0 changes nothing.
                        activity.uploadStatus = 1;
                        activity.praiseFlag = "2";
                        activity.praiseCount += -1;
                        activity.likeView.setText(activity.praiseCount + "");
                        activity.setTextDrawable(activity.likeView, R.drawable.theme_unlike);
                        support.socialID = Integer.valueOf(activity.topicId);
                        support.themeID = Integer.valueOf(activity.themeId);
                        support.commentID = 0;
                        support.userID = Integer.valueOf(UserSession.userId);
                        support.status = activity.praiseStatus;
                        support.uploadStatus = activity.uploadStatus;
                        activity.supportDb.updateStatus(support);
                    } else if (queryList.get(0).uploadStatus == 0) {
                        //之前没有完成上传，删除本地记录即取消上传
                        support.socialID = Integer.valueOf(activity.topicId);
                        // For uploadStatus 0 the row is deleted by its four ids rather than
                        // marked, and praiseStatus, uploadStatus and praiseFlag keep their
                        // previous values.
                        support.themeID = Integer.valueOf(activity.themeId);
                        support.commentID = 0;
                        support.userID = Integer.valueOf(UserSession.userId);
                        activity.supportDb.delete(support);
                        activity.praiseCount +=  -1;
                        activity.likeView.setText(activity.praiseCount + "");
                        activity.setTextDrawable(activity.likeView, R.drawable.theme_unlike);
                    }
                }
                // The DAO is closed after whichever branch ran, including when none matched.
                activity.supportDb.close();
            } else {
                //未登录，应当跳转至登录界面
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            }
        }
    }
}
