/*
 * Opens CommenActivity for one ThemeReplyAdapter row, passing the topic and theme the list belongs
 * to plus that row's post id and author.
 */
package com.garvenor.community.TJBasePage.adapter;

import android.content.Intent;
import android.view.View;

import com.garvenor.community.TJBasePage.Ui.CommenActivity;

class OpenCommentOnClickListener implements View.OnClickListener {
    final ThemeReplyAdapter adapter;
    final int position;

    OpenCommentOnClickListener(ThemeReplyAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    public void onClick(View v) {
        Intent intent = new Intent(adapter.activity, CommenActivity.class);
        // These extra keys must match what CommenActivity reads; ReplyClickListener sends the same
        // six keys from its own list.
        intent.putExtra("ptid", adapter.results.get(position).getPtid());
        intent.putExtra("topicID", adapter.topicId);
        intent.putExtra("topicName", adapter.topicTitle);
        intent.putExtra("themeID", adapter.themeId);
        intent.putExtra("themeAuthorID", adapter.subTitle);
        intent.putExtra("postAuthorID", adapter.results.get(position).getUsid());
        // No NEW_TASK flag is needed here, because the start goes through the adapter's activity
        // rather than a plain context.
        adapter.activity.startActivity(intent);
    }
}
