/*
 * Records the tapped comment's index in the activity's pageNo and requests the post info for that
 * comment's social and theme ids.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;
import android.widget.AdapterView;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final MyCommentActivity activity;

    CommentItemClickListener(MyCommentActivity myCommentActivity){
        this.activity=myCommentActivity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // Subtracting one skips the header row. pageNo is read later by the topic response
        // listener to pick this same comment.
        activity.pageNo=position-1;
        activity.requestThemePostInfo(""+activity.comments.get(activity.pageNo).socialID,""+activity.comments.get(activity.pageNo).themeID);
       
    }
    
}
