/*
 * A click only acts when the network is available: without a session user it opens LoginActivity,
 * otherwise it reads the user's tbl_support row for this comment and lets its status and
 * uploadStatus choose one of four transitions. Each write goes through a new SupportDao that is
 * closed right after, and each transition also moves praiseCount, the like label, counter and
 * icon, and this user's entry in detailResults. Afterwards the row is read again to fill
 * praisePostData. All of this state lives in CommenActivity fields that this listener reads and
 * writes directly.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.garvenor.community.R;
import com.garvenor.community.TJBasePage.adapter.SupportAdapter;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.LoginActivity;
import com.garvenor.community.TJUtils.SupportDao;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.Support;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Toggles the current user's praise on the comment given by topicId, themeId and commentId,
 * keeping the tbl_support row, the counters, the praise views and detailResults in step.
 */
class PraiseClickListener implements View.OnClickListener {
    final CommenActivity activity;

    PraiseClickListener(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no network the click does nothing, not even the login prompt.
        if (activity.networkChecker.isNetworkAvailable(activity)) {
            if (UserSession.userId == null) {
                Intent intent = new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            }
            else if (UserSession.userId != null) {
                // Integer.valueOf parses each id, so topicId, themeId, commentId and the session
                // userId must be decimal integer strings or a NumberFormatException is thrown.
                // Only list.get(0) is read below, so any further matching row is ignored.
                String sql = "Select * from tbl_support where userID =" + Integer.valueOf(UserSession.userId) + " and socialID =" + Integer.valueOf(activity.topicId) + " and themeID = " + Integer.valueOf(activity.themeId) + " and commentID = " + Integer.valueOf(activity.commentId);
                activity.supportDao = new SupportDao(activity);
                List<Support> list;
                Support support;
                list = activity.supportDao.query(sql);
                // The DAO is closed right after the query, and a new one is made for each later
                // write, each stored in supportDao.
                activity.supportDao.close();
                support = new Support();
                // No row yet: status 1 with uploadStatus 0 is written, and praiseCount rises by
                // one, for example from 3 to 4.
                if(list.size()==0){
                    //赞-此时数据库为空，直接给activity赋值
                    activity.status = 1;
                    activity.uploadStatus = 0;
                    activity.praiseFlag="1";
                    // Called after status, uploadStatus and praiseFlag are set but before
                    // praiseCount is raised, so it sees the new flags and the old count.
                    activity.updateLocalSupport();
                    activity.praiseCount++;
                    activity.bottomLikeText.setText("已赞");
                    activity.supportCountText.setText(""+activity.praiseCount);
                    activity.likeImage.setBackgroundResource(R.drawable.themereply_like);
                    support.socialID = Integer.valueOf(activity.topicId);
                    support.themeID = Integer.valueOf(activity.themeId);
                    support.commentID = Integer.valueOf(activity.commentId);
                    support.userID = Integer.valueOf(UserSession.userId);
                    support.status = activity.status;
                    support.uploadStatus = activity.uploadStatus;
                    activity.supportDao = new SupportDao(activity);
                    // updateStatus receives the three content ids, the user id and both status
                    // values set just above.
                    activity.supportDao.updateStatus(support);
                    activity.supportDao.close();

                    // One entry for the current user is appended, so the praiser shows last in the
                    // list. The cancel branches remove it again by its user id.
                    Map<String, String> map = new HashMap<>();
                    map.put("usid",UserSession.userId);
                    map.put("usnm",UserSession.userName);
                    map.put("tmrs",""+System.currentTimeMillis()/1000);
                    Gson gson = new Gson();
                    // Until the likers list has loaded, it is made here with this user alone.
                    if (activity.supportAdapter!=null){
                        activity.detailResults.addAll(GsonUtil.parseDetailInfoList("[" + gson.toJson(map) + "]"));//解析json数据
                        activity.supportAdapter.notifyDataSetChanged();
                    }else{
                        activity.detailResults = GsonUtil.parseDetailInfoList("[" + gson.toJson(map) + "]");
                        // detailInfo must be non-null here, as the avatar URL header is read from
                        // it.
                        activity.supportAdapter = new SupportAdapter(activity, activity.requestQueue, activity.topicId, activity.themeId, null, activity.detailResults,activity.detailInfo.getAvatURLHeader());
                        activity.commentListView.setAdapter(activity.supportAdapter);
                    }
                }else if(list.size()!=0 && list.get(0).status == 0){
                    //赞-此时数据库状态为0,则给activity赞赋值即可
                    activity.status = 1;
                    activity.praiseFlag="1";
                    activity.uploadStatus = 2;
                    activity.praiseCount++;
                    activity.bottomLikeText.setText("已赞");
                    activity.supportCountText.setText(""+activity.praiseCount);
                    activity.likeImage.setBackgroundResource(R.drawable.themereply_like);
                    support.socialID = Integer.valueOf(activity.topicId);
                    support.themeID = Integer.valueOf(activity.themeId);
                    support.commentID = Integer.valueOf(activity.commentId);
                    support.userID = Integer.valueOf(UserSession.userId);
                    support.status = activity.status;
                    support.uploadStatus = activity.uploadStatus;
                    activity.supportDao = new SupportDao(activity);
                    activity.supportDao.updateStatus(support);
                    activity.supportDao.close();

                    Map<String, String> map = new HashMap<>();
                    map.put("usid",UserSession.userId);
                    map.put("usnm",UserSession.userName);
                    map.put("tmrs",""+System.currentTimeMillis()/1000);
                    Gson gson = new Gson();
                    if (activity.supportAdapter!=null){
                        activity.detailResults.addAll(GsonUtil.parseDetailInfoList("[" + gson.toJson(map) + "]"));//解析json数据
                        activity.supportAdapter.notifyDataSetChanged();
                    }else{
                        activity.detailResults = GsonUtil.parseDetailInfoList("[" + gson.toJson(map) + "]");
                        activity.supportAdapter = new SupportAdapter(activity, activity.requestQueue, activity.topicId, activity.themeId, null, activity.detailResults,activity.detailInfo.getAvatURLHeader());
                        activity.commentListView.setAdapter(activity.supportAdapter);
                    }
                }else if(list.size()!=0 && list.get(0).status == 1){

                    //赞-此时数据库状态为1
                    if(list.get(0).uploadStatus == 2){
                        //取消赞，本地记录改为0,1
                        activity.status = 0;
                        // Cancelling leaves the row at status 0 and uploadStatus 1 and sets
                        // praiseFlag to "2", so praisePostData below carries the row with
                        // flagPraise 2.
                        activity.uploadStatus = 1;
                        activity.praiseFlag="2";
                        activity.praiseCount--;
                        activity.bottomLikeText.setText("赞");
                        activity.supportCountText.setText(""+activity.praiseCount);
                        activity.likeImage.setBackgroundResource(R.drawable.themereply_unlike);
                        support.socialID = Integer.valueOf(activity.topicId);
                        support.themeID = Integer.valueOf(activity.themeId);
                        support.commentID = Integer.valueOf(activity.commentId);
                        support.userID = Integer.valueOf(UserSession.userId);
                        support.status = activity.status;
                        support.uploadStatus = activity.uploadStatus;
                        activity.supportDao = new SupportDao(activity);
                        activity.supportDao.updateStatus(support);
                        activity.supportDao.close();

                        // detailResults must be non-null here. This user's entry is removed wherever
                        // it stands, as others may have praised after it.
                        removeOwnEntry();
                        // supportAdapter must be set as well, since it is notified without a null
                        // check.
                        activity.supportAdapter.notifyDataSetChanged();

                    }else if(list.get(0).uploadStatus == 0){
                        //取消赞，删除本地记录
                        support.socialID = Integer.valueOf(activity.topicId);
                        support.themeID = Integer.valueOf(activity.themeId);
                        support.commentID = Integer.valueOf(activity.commentId);
                        activity.praiseCount--;
                        support.userID = Integer.valueOf(UserSession.userId);
                        activity.supportDao = new SupportDao(activity);
                        // Only the four ids are set, which is all delete is given; praiseFlag
                        // keeps its previous value, and if the row is removed praisePostData
                        // becomes [].
                        activity.supportDao.delete(support);
                        activity.supportDao.close();

                        activity.bottomLikeText.setText("赞");
                        activity.supportCountText.setText(""+activity.praiseCount);
                        activity.likeImage.setBackgroundResource(R.drawable.themereply_unlike);

                        removeOwnEntry();
                        activity.supportAdapter.notifyDataSetChanged();
                    }
                }

                // Reading the row after the write makes praisePostData reflect the state just
                // stored.
                String sql2 = "Select * from tbl_support where socialID =" + Integer.valueOf(activity.topicId)+ " and userID = " + UserSession.userId + " and themeID = " + Integer.valueOf(activity.themeId)+" and commentID = "+Integer.valueOf(activity.commentId);
                activity.supportDao = new SupportDao(activity);
                List<Support> listPost = activity.supportDao.query(sql2);
                List list1 = new ArrayList();
                // Only a row whose uploadStatus is not 2 is sent. Traced cases: a first praise
                // stores uploadStatus 0 and is sent with flagPraise 1; a re-praise stores 2 and
                // gives []; cancelling a praise stored with 2 stores 1 and is sent with flagPraise
                // 2.
                if(listPost.size()!=0 && listPost.get(0).uploadStatus != 2) {
                    Map<String, Object> map = new HashMap();
                    map.put("postID", listPost.get(0).commentID);
                    // authorID, imageName and replyText come from the stored row; the Support
                    // objects built above never set them.
                    map.put("postAuthorID", listPost.get(0).authorID);
                    map.put("postFile", listPost.get(0).imageName);
                    map.put("postText", listPost.get(0).replyText);
                    map.put("flagPraise", activity.praiseFlag);
                    list1.add(map);
                    System.out.println("Map = " + list1);
                }
                Gson gson = new Gson();
                // An empty list1 serialises to the two-character string [].
                activity.praisePostData = gson.toJson(list1);
                System.out.println("praisePostData = " + activity.praisePostData);
                // This DAO stays open until listPost has been turned into the map.
                activity.supportDao.close();
            }
            // Printed on every click while online, including the one that opens the login screen.
            System.out.println("numpr = " + activity.praiseCount);
        }
    }

    /**
     * Scans detailResults from the end and removes only the last entry whose usid equals the
     * session user id, so for [A, me, B] index 1 goes; with no match the list is unchanged.
     */
    private void removeOwnEntry() {
        for (int i = activity.detailResults.size() - 1; i >= 0; i--) {
            if (UserSession.userId.equals(activity.detailResults.get(i).getUsid())) {
                activity.detailResults.remove(i);
                break;
            }
        }
    }
}
