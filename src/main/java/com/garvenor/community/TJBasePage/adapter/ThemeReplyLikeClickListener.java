/*
 * Toggles the current user's like on one reply and keeps the local support table, the shown count
 * and icon, and the adapter's praisePostData in step. Each click reads the support row for this
 * reply and picks a transition from its status and uploadStatus. It moves the count by one and
 * then rebuilds praisePostData as JSON from the user's rows for this theme. A user who is not
 * logged in is sent to the login screen instead.
 */
package com.garvenor.community.TJBasePage.adapter;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.garvenor.community.R;
import com.garvenor.community.TJUtils.LoginActivity;
import com.garvenor.community.TJUtils.SupportDao;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.Support;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ThemeReplyLikeClickListener implements View.OnClickListener {
      final ThemeReplyAdapter adapter;
      final int position;
      final ThemeReplyAdapter.ThemeReplyViewHolder holder;

      ThemeReplyLikeClickListener(ThemeReplyAdapter adapter, int position, ThemeReplyAdapter.ThemeReplyViewHolder holder) {
              this.adapter = adapter;
              this.position = position;
              this.holder = holder;
      }

      @Override
      public void onClick(View v) {

          // A null userId means no one is logged in, and the else branch then opens LoginActivity
          // with FLAG_ACTIVITY_NEW_TASK.
          if (UserSession.userId != null) {

              // Replaces the adapter's DAO so that recordPraise, called below, uses this open
              // connection; it is closed at the end of this branch.
              adapter.supportDao = new SupportDao(adapter.activity);

              String querySentence = "Select * from tbl_support where socialID =" + Integer.valueOf(adapter.topicId) + " and userID = " +
                      UserSession.userId + " and themeID = " + Integer.valueOf(adapter.themeId) + " and commentID =" + Integer.valueOf(adapter.results.get(position).getPtid());

              List<Support> supports = adapter.supportDao.query(querySentence);

              Support support = new Support();

              // No row means a first like. status 1 and uploadStatus 0 are set before recordPraise
              // because it copies them into the entry it writes, and updateStatus then stores the
              // same values.
              if (supports.size() == 0) {

                  adapter.status = 1;
                  adapter.uploadStatus = 0;

                  adapter.praiseFlag = "1";

                  // The count string is parsed, incremented and turned back into a string: "5"
                  // becomes 5 + 1 = 6, then 6 + "" = "6", since the addition runs left to right.
                  adapter.results.get(position).setNmpr(Integer.valueOf(adapter.results.get(position).getNmpr()) + 1 + "");

                  holder.likeCountText.setText(adapter.results.get(position).getNmpr() + "");

                  holder.likeIcon.setBackgroundResource(R.drawable.themereply_like);

                  System.out.println("变颜色1 ");

                  adapter.recordPraise(position);

                  support.socialID = Integer.valueOf(adapter.topicId);

                  support.themeID = Integer.valueOf(adapter.themeId);

                  support.commentID = Integer.valueOf(adapter.results.get(position).getPtid());

                  support.userID = Integer.valueOf(UserSession.userId);

                  support.status = adapter.status;

                  support.uploadStatus = adapter.uploadStatus;

                  adapter.supportDao.updateStatus(support);

              } else if (supports.size() != 0 && supports.get(0).status == 0) {

                  // For a row with status 0, status becomes 1 and uploadStatus becomes 2 and the
                  // count goes up by one; only updateStatus runs here, not recordPraise.
                  adapter.status = 1;

                  adapter.praiseFlag = "1";

                  adapter.uploadStatus = 2;

                  adapter.results.get(position).setNmpr(Integer.valueOf(adapter.results.get(position).getNmpr()) + 1 + "");

                  holder.likeCountText.setText(adapter.results.get(position).getNmpr() + "");

                  holder.likeIcon.setBackgroundResource(R.drawable.themereply_like);

                  System.out.println("变颜色2");

                  support.socialID = Integer.valueOf(adapter.topicId);

                  support.themeID = Integer.valueOf(adapter.themeId);

                  support.commentID = Integer.valueOf(adapter.results.get(position).getPtid());

                  support.userID = Integer.valueOf(UserSession.userId);

                  support.status = adapter.status;

                  support.uploadStatus = adapter.uploadStatus;

                  adapter.supportDao.updateStatus(support);

              } else if (supports.size() != 0 && supports.get(0).status == 1) {

                  // For a row with status 1, uploadStatus 2 turns into status 0 and uploadStatus 1
                  // with one less in the count, and uploadStatus 0 deletes the row; uploadStatus 1
                  // or any other value changes nothing.
                  if (supports.get(0).uploadStatus == 2) {

                      adapter.status = 0;

                      adapter.uploadStatus = 1;

                      adapter.praiseFlag = "2";

                      adapter.results.get(position).setNmpr(Integer.valueOf(adapter.results.get(position).getNmpr()) - 1 + "");

                      holder.likeCountText.setText(adapter.results.get(position).getNmpr() + "");

                      holder.likeIcon.setBackgroundResource(R.drawable.themereply_unlike);

                      System.out.println("变颜色3");

                      support.socialID = Integer.valueOf(adapter.topicId);

                      support.themeID = Integer.valueOf(adapter.themeId);

                      support.commentID = Integer.valueOf(adapter.results.get(position).getPtid());

                      support.userID = Integer.valueOf(UserSession.userId);

                      support.status = adapter.status;

                      support.uploadStatus = adapter.uploadStatus;

                      adapter.supportDao.updateStatus(support);

                  } else if (supports.get(0).uploadStatus == 0) {

                      // The delete matches on topic, theme, post and user ID only, and the count
                      // drops by one after it.
                      support.socialID = Integer.valueOf(adapter.topicId);

                      support.themeID = Integer.valueOf(adapter.themeId);

                      System.out.println("变颜色4");

                      support.commentID = Integer.valueOf(adapter.results.get(position).getPtid());

                      support.userID = Integer.valueOf(UserSession.userId);

                      adapter.supportDao.delete(support);

                      adapter.results.get(position).setNmpr(Integer.valueOf(adapter.results.get(position).getNmpr()) - 1 + "");

                      holder.likeCountText.setText(adapter.results.get(position).getNmpr() + "");

                      holder.likeIcon.setBackgroundResource(R.drawable.themereply_unlike);

                  }

              }

              //在tbl_support表中查询该话题下的所有回复
              String querySentence1 = "Select * from tbl_support where socialID =" + Integer.valueOf(adapter.topicId) + " and userID = " +
                      UserSession.userId + " and themeID = " + Integer.valueOf(adapter.themeId) + " and commentID > 0";

              // Rows with commentID above 0 are the user's reply likes for this theme; rows with
              // uploadStatus 2 are left out of the payload.
              List<Support> replies = adapter.supportDao.query(querySentence1);

              List<Map<String, Object>> list = new ArrayList<>();

              for (int i = 0; i < replies.size(); i++) {

                  if (replies.get(i).uploadStatus != 2) {

                      Map<String, Object> map = new HashMap<String, Object>();

                      map.put("postID", replies.get(i).commentID);
                      map.put("postAuthorID", replies.get(i).authorID);
                      map.put("postFile", replies.get(i).imageName);
                      map.put("postText", replies.get(i).replyText);
                      // flagPraise is "1" for status 1 and "2" for any other status, so a row
                      // toggled back to status 0 is sent as "2".
                      map.put("flagPraise", replies.get(i).status == 1 ? "1" : "2");

                      list.add(map);

                      System.out.println("Map = " + list);

                  }

              }

              Gson gson = new Gson();

              // Gson turns the list of maps into a JSON array of objects, and an empty list gives
              // "[]". The result is left in the adapter for getPraisePostData.
              adapter.praisePostData = gson.toJson(list);

              System.out.println("praisePostData = " + adapter.praisePostData);

              adapter.supportDao.close();

          } else {

              Intent intent = new Intent(adapter.activity, LoginActivity.class);

              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

              adapter.activity.startActivity(intent);

          }

      }
  }
