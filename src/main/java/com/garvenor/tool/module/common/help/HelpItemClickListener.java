/*
 * Opens the tutorial for a tapped help row by starting WebActivity with the address from the
 * activity's urls array at that row position, passed under WebActivity.URL_EXTRA.
 */
package com.garvenor.tool.module.common.help;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvenor.tool.module.common.web.WebActivity;

class HelpItemClickListener implements AdapterView.OnItemClickListener {
    final HelpActivity activity;

    HelpItemClickListener(HelpActivity helpActivity) {
        this.activity = helpActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity.getContext(), WebActivity.class);
        intent.putExtra(WebActivity.URL_EXTRA, activity.urls[position]);
        activity.startActivity(intent);
    }
}
