/*
 * Reloads the comments list from the local table for the activity's current commentType. It
 * replaces the list contents, refreshes the adapter and hides the more-text view. Type 2 is
 * widened to also include type 4, while any other type matches only itself, and a fresh database
 * helper is opened per click and closed at the end.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

import com.garvenor.community.TJUtils.MyCommentDao;
import com.garvenor.community.TJUtils.UserSession;

class CommentTabClickListener implements View.OnClickListener {
    final MyCommentActivity activity;

    CommentTabClickListener(MyCommentActivity myCommentActivity){
        this.activity=myCommentActivity;
    }
    @Override
    public void onClick(View v) {
        activity.commentDao = new MyCommentDao(activity);
        if(activity.commentType==2){
            System.out.println("点击了 =2 ");
            activity.comments.clear();
            String sql = "Select * from tbl_mycomment where muserID =  "
                    + Integer.parseInt(UserSession.userId) + "  and (type = 2 or type = 4) ";
            // This debug print runs the query a second time, in addition to the query whose result
            // fills the list.
            System.out.println("dbMyComment.query(sql) = "+activity.commentDao.query(sql));
            activity.comments.addAll(activity.commentDao.query(sql));
            System.out.println("list = "+activity.comments);
            activity.adapter.notifyDataSetChanged();

            activity.moreText.setVisibility(View.GONE);

        }else{
            System.out.println("点击了 = ");
            activity.comments.clear();
            // For example, commentType 3 selects only this user's rows with type 3.
            String sql = "Select * from tbl_mycomment where muserID =  "
                    + Integer.parseInt(UserSession.userId) + "  and type = " + activity.commentType ;
            activity.comments.addAll(activity.commentDao.query(sql));
            activity.adapter.notifyDataSetChanged();
            activity.moreText.setVisibility(View.GONE);
        }
        activity.commentDao.close();
    }
}
