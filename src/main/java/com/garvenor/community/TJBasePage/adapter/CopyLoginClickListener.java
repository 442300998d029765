/*
 * Sends the user to LoginActivity when a reply's copy icon is tapped; the row and the clicked view
 * are ignored and the intent carries no extras.
 */
package com.garvenor.community.TJBasePage.adapter;

import android.content.Intent;
import android.view.View;

import com.garvenor.community.TJUtils.LoginActivity;

class CopyLoginClickListener implements View.OnClickListener {
    final ThemeReplyAdapter2 adapter;

    CopyLoginClickListener(ThemeReplyAdapter2 adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
        adapter.context.startActivity(new Intent(adapter.context, LoginActivity.class));
    }
}
