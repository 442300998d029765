/*
 * Opens CommenActivity for one ThemeReplyAdapter2 row when its comment count is tapped, passing
 * the list's topic and theme plus that reply's comment id and author.
 */
package com.garvenor.community.TJBasePage.adapter;

import android.content.Intent;
import android.view.View;

import com.garvenor.community.TJBasePage.Ui.CommenActivity;

class ReplyClickListener implements View.OnClickListener {
    final ThemeReplyAdapter2 adapter;
    final int position;

    ReplyClickListener(ThemeReplyAdapter2 adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, CommenActivity.class);
        // startActivity needs it when the adapter's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The keys match those OpenCommentOnClickListener sends, so CommenActivity gets the same
        // extras from either list; the item is read at click time by the position captured at
        // bind.
        intent.putExtra("ptid", adapter.items.get(position).commentId);
        intent.putExtra("topicID", adapter.topicId);
        intent.putExtra("topicName", adapter.topicName);
        intent.putExtra("themeID", adapter.themeId);
        intent.putExtra("themeAuthorID", adapter.themeAuthorId);
        intent.putExtra("postAuthorID", adapter.items.get(position).userId);
        adapter.context.startActivity(intent);
    }
}
