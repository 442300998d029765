/*
 * Starts a TemplateLoader when a ThemeReplyAdapter row is tapped. It passes the adapter's topic,
 * theme and image base URL, the row's user id and its getStsh and getFile values, and the
 * LayerActivity class name as a string.
 */
package com.garvenor.community.TJBasePage.adapter;

import android.view.View;

import com.garvenor.community.tjxmlutil.TemplateLoader;

class LayerOnClickListener implements View.OnClickListener {
    final ThemeReplyAdapter adapter;
    final int position;

    LayerOnClickListener(ThemeReplyAdapter adapter, int i) {
        this.adapter = adapter;
        position = i;
    }

    public void onClick(View v) {
        new TemplateLoader(adapter.activity, adapter.topicId, adapter.themeId, adapter.results.get(position).getUsid(), adapter.results.get(position).getStsh(), adapter.results.get(position).getFile(), adapter.imageBaseUrl, "com.garvenor.tool.module.layer.activity.LayerActivity").execute();
    }
}
