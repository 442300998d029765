/*
 * Click handler for a reply's avatar that opens a user card dialog for that reply's author, with a
 * callback that reaches the adapter, row position and view holder through this listener's fields.
 */
package com.garvenor.community.TJBasePage.adapter;

import android.view.View;

import com.garvenor.community.TJUtils.UserCardDialog;

class ReplyAuthorClickListener implements View.OnClickListener {
       final ThemeReplyAdapter adapter;
       final int position;
       final ThemeReplyAdapter.ThemeReplyViewHolder holder;

       ReplyAuthorClickListener(ThemeReplyAdapter adapter, int position, ThemeReplyAdapter.ThemeReplyViewHolder holder) {
               this.adapter = adapter;
               this.position = position;
               this.holder = holder;
       }

       @Override
       public void onClick(View v) {

           UserCardDialog dialog = new UserCardDialog(adapter.activity, adapter.results.get(position).getUsid());

           dialog.setListener(new AuthorNameCallback(this));

           dialog.show();

       }
   }
