/*
 * On a copy-button tap, starts a TemplateLoader for the tapped topic, passing the adapter's
 * activity, user ID and image base URL, the topic's thid, usid, stsh and file values, and a target
 * activity class name.
 */
package com.garvenor.community.TJBasePage.adapter;

import android.view.View;

import com.garvenor.community.tjxmlutil.TemplateLoader;

class TopicShareClickListener implements View.OnClickListener {
    final TopicAdapter adapter;
    final int position;

    TopicShareClickListener(TopicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        new TemplateLoader(adapter.activity, adapter.userId, adapter.topics.get(position).getThid(),
                adapter.topics.get(position).getUsid(), adapter.topics.get(position).getStsh(),
                adapter.topics.get(position).getFile(),adapter.imageBaseUrl, "com.garvenor.tool.module.layer.activity.LayerActivity").execute();

    }
}
