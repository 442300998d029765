/*
 * Deletes a comment from the swipe menu. Index 0 builds a key from the current user and the
 * comment at that position, deletes the matching stored row, removes the item from the activity's
 * list and refreshes the adapter. A new database helper is opened for the delete and closed
 * afterwards, and any other index does nothing.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.garvenor.community.TJMinePage.View.PullToRefreshSwipeMenuListView;
import com.garvenor.community.TJMinePage.View.swipemenulistview.SwipeMenu;
import com.garvenor.community.TJUtils.MyCommentDao;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.MyComment;

class CommentSwipeMenuListener implements PullToRefreshSwipeMenuListView.OnMenuItemClickListener {

    final MyCommentActivity activity;

    CommentSwipeMenuListener(MyCommentActivity myCommentActivity){
        this.activity=myCommentActivity;
    }
    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
        case 0:
        	activity.commentDao = new MyCommentDao(activity);
            
        	// The key copies the comment's social, theme, post, reply and user ids and its type,
        	// with the current user stored as muserID.
        	MyComment comment = new MyComment();
        	comment.muserID=Integer.parseInt(UserSession.userId);
            comment.socialID=activity.comments.get(position).socialID;
            comment.themeID=activity.comments.get(position).themeID;
            comment.prID=activity.comments.get(position).prID;
            comment.ptID=activity.comments.get(position).ptID;
            comment.type=activity.comments.get(position).type;
            comment.userID=activity.comments.get(position).userID;
            activity.commentDao.delete(comment);
            
            // The in-memory list is changed by position with no server call, so the item
            // disappears at once.
            activity.comments.remove(position);
            activity.adapter.notifyDataSetChanged();
            
            // The helper is closed only after the delete and the adapter refresh have run.
            activity.commentDao.close();
            break;

        case 1:
            break;
        }
    
    }
}
