/*
 * Toggles the signed-in user's like on the current theme. Each click opens a SupportDao, looks up
 * the local tbl_support row for this user, topic and theme with commentID 0, and picks a branch
 * from that row's status and uploadStatus. Every branch that acts writes the new state back to the
 * table, moves praiseNumber by one, and swaps the bottom label and button background. It also adds
 * or removes the user in praiseList before refreshing supportAdapter. commentCount and
 * supportCount on the activity carry the new status and uploadStatus into the Support record, and
 * the DAO is closed at the end of the signed-in path.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.garvenor.community.R;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.LoginActivity;
import com.garvenor.community.TJUtils.SupportDao;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.Support;
import com.garvenor.community.TJBasePage.adapter.SupportAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LikeClickListener2 implements View.OnClickListener {
    final ThemereplyActivity activity;
    LikeClickListener2(ThemereplyActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        // Nothing happens unless activity.networkChecker.isNetworkAvailable passes. Users with no session id are sent
        // to LoginActivity instead.
        if(activity.networkChecker.isNetworkAvailable(activity)) {
            if (UserSession.userId!=null) {
                // A fresh DAO is made on each click and is closed only after whichever branch ran.
                activity.supportDao = new SupportDao(activity.getApplicationContext());
                activity.saveDetailInfo(activity.detailInfo, 3);
                // Integer.valueOf turns each id into a number before it is concatenated, so a
                // non-numeric userId, topicId or themeId throws NumberFormatException here and
                // never reaches the SQL.
                String sql = "Select * from tbl_support where userID ="+Integer.valueOf(UserSession.userId)+" and socialID ="+Integer.valueOf(activity.topicId)+" and themeID = "+Integer.valueOf(activity.themeId)+" and commentID = 0";
                List<Support> supportList = activity. supportDao.query(sql);
                Support support = new Support();
                // No row yet: the like is stored with status 1 and uploadStatus 0, saveDetailInfo
                // is also called with mode 2, and praiseNumber goes up, e.g. from 5 to 6.
                if (supportList.size() == 0) {
                    activity.commentCount = 1;
                    activity.supportCount = 0;
                    activity.praiseFlag = "1";
                    activity.saveDetailInfo(activity.detailInfo, 2);
                    activity.praiseNumber++;
                    activity.bottomLikeText.setText("已赞");
                    activity.likeButton.setBackgroundResource(R.drawable.themereply_like);

                    support.socialID = Integer.valueOf(activity.topicId);
                    support.themeID = Integer.valueOf(activity.themeId);
                    support.commentID = 0;
                    support.userID = Integer.valueOf(UserSession.userId);
                    support.status = activity.commentCount;
                    support.uploadStatus = activity.supportCount;
                    activity. supportDao.updateStatus(support);
                    // Builds one liker entry with the user id, the user name and the current time
                    // in whole seconds since the epoch. Wrapping its JSON in brackets lets
                    // parseDetailInfoList return a one-element list.
                    Map map = new HashMap();
                    map.put("usid", UserSession.userId);
                    map.put("usnm",UserSession.userName);
                    map.put("tmrs",""+(System.currentTimeMillis()/1000));
                    Gson gson = new Gson();
                    // If the likers have not loaded yet, the list and its adapter are created here
                    // and the content view is shown. Otherwise the existing adapter is only
                    // notified.
                    if(activity.supportAdapter!=null){
                        activity. praiseList.addAll(GsonUtil.parseDetailInfoList("[" + gson.toJson(map) + "]"));
                        activity.supportAdapter.notifyDataSetChanged();
                    }else {
                        activity. praiseList = GsonUtil.parseDetailInfoList("[" + gson.toJson(map) + "]");
                        activity.supportAdapter = new SupportAdapter(activity, activity.requestQueue, activity.topicId, activity. themeId, null, activity. praiseList, activity.detailInfo.getAvatURLHeader());
                        activity. listView.setAdapter(activity.supportAdapter);
                        activity. listView.setVisibility(View.VISIBLE);
                    }
                } else if (supportList.size() != 0 && supportList.get(0).status == 0) {
                    // A row with status 0 is liked again: status becomes 1 and uploadStatus 2,
                    // praiseNumber rises, and the user is appended as in the first branch. Unlike
                    // the first branch, saveDetailInfo with mode 2 is not called.
                    activity.commentCount = 1;
                    activity.praiseFlag = "1";
                    activity.supportCount = 2;
                    activity.praiseNumber++;
                    activity.bottomLikeText.setText("已赞");
                    activity.likeButton.setBackgroundResource(R.drawable.themereply_like);

                    support.socialID = Integer.valueOf(activity.topicId);
                    support.themeID = Integer.valueOf(activity.themeId);
                    support.commentID = 0;
                    support.userID = Integer.valueOf(UserSession.userId);
                    support.status = activity.commentCount;
                    support.uploadStatus = activity.supportCount;
                    activity. supportDao.updateStatus(support);
                    Map map = new HashMap();
                    map.put("usid", UserSession.userId);
                    map.put("usnm",UserSession.userName);
                    map.put("tmrs",""+(System.currentTimeMillis()/1000));
                    Gson gson = new Gson();
                    if(activity.supportAdapter!=null){
                        activity. praiseList.addAll(GsonUtil.parseDetailInfoList("[" + gson.toJson(map) + "]"));
                        activity.supportAdapter.notifyDataSetChanged();
                    }else {
                        activity. praiseList = GsonUtil.parseDetailInfoList("[" + gson.toJson(map) + "]");
                        activity.supportAdapter = new SupportAdapter(activity, activity.requestQueue, activity.topicId, activity. themeId, null, activity. praiseList, activity.detailInfo.getAvatURLHeader());
                        activity. listView.setAdapter(activity.supportAdapter);
                        activity. listView.setVisibility(View.VISIBLE);
                    }
                } else if (supportList.size() != 0 && supportList.get(0).status == 1) {
                    // Status 1 with uploadStatus 2: the row is kept with status 0 and uploadStatus
                    // 1, and praiseNumber drops. A next click finds status 0 and goes back to
                    // status 1 and uploadStatus 2, so the row alternates between these two pairs.
                    // Status 1 with any uploadStatus other than 2 or 0 changes nothing.
                    if (supportList.get(0).uploadStatus == 2) {
                        activity.commentCount = 0;
                        activity.supportCount = 1;
                        activity.praiseFlag = "2";
                        activity. praiseNumber--;
                        activity. bottomLikeText.setText("赞");
                        activity. likeButton.setBackgroundResource(R.drawable.themereply_unlike);
                        support.socialID = Integer.valueOf(activity.topicId);
                        support.themeID = Integer.valueOf(activity.themeId);
                        support.commentID = 0;
                        support.userID = Integer.valueOf(UserSession.userId);
                        support.status = activity.commentCount;
                        support.uploadStatus = activity.supportCount;
                        activity.supportDao.updateStatus(support);
                        // Removes only the first entry carrying this user's id. The break ends the
                        // loop right after remove shifts the later items down.
                        for(int i = 0; i<activity.praiseList.size();i++){
                            if(activity.praiseList.get(i).getUsid().equals(UserSession.userId)){
                                activity.praiseList.remove(i);
                                break;
                            }
                        }
                        // supportAdapter is called directly, so this relies on the adapter having
                        // been created by an earlier load or like.
                        activity. supportAdapter.notifyDataSetChanged();
                    } else if (supportList.get(0).uploadStatus == 0) {
                        // Status 1 with uploadStatus 0: the row is deleted outright, so the next
                        // click finds no row and goes through the first branch again.
                        support.socialID = Integer.valueOf(activity.topicId);
                        support.themeID = Integer.valueOf(activity.themeId);
                        support.commentID = 0;
                        activity. praiseNumber--;
                        activity.praiseFlag = "2";
                        support.userID = Integer.valueOf(UserSession.userId);
                        activity.supportDao.delete(support);
                        activity. bottomLikeText.setText("赞");
                        activity. likeButton.setBackgroundResource(R.drawable.themereply_unlike);
                        for(int i = 0; i<activity.praiseList.size();i++){
                            if(activity.praiseList.get(i).getUsid().equals(UserSession.userId)){
                                activity.praiseList.remove(i);
                                break;
                            }
                        }
                        activity. supportAdapter.notifyDataSetChanged();
                    }
                }
                activity. supportDao.close();
            }else{
                Intent intent =new Intent(activity, LoginActivity.class);
                activity.startActivity(intent);
            }
            // This also runs after the login redirect and then prints the unchanged count.
            System.out.println("numpr = "+activity. praiseNumber);
        }

    }
}
