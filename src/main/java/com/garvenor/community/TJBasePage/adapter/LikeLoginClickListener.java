/*
 * Sends the user to LoginActivity whenever a reply's like area is tapped; no like is recorded
 * here, and the row and view are ignored.
 */
package com.garvenor.community.TJBasePage.adapter;

import android.content.Intent;
import android.view.View;

import com.garvenor.community.TJUtils.LoginActivity;

class LikeLoginClickListener implements View.OnClickListener {
    final ThemeReplyAdapter2 adapter;

    LikeLoginClickListener(ThemeReplyAdapter2 adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        adapter.context.startActivity(new Intent(adapter.context, LoginActivity.class));
    }
}
