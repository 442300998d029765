/*
 * Click handler for the copy text in AnnounceAdapter rows. Each click builds a TemplateLoader from
 * the clicked item's tpid, thid, usid, stsh and file values, the adapter's imagePrefix and a
 * target activity class name, then executes it.
 */
package com.garvenor.community.TJMinePage.adapter;

import android.view.View;

import com.garvenor.community.tjxmlutil.TemplateLoader;

class LayerClickListener implements
		View.OnClickListener {
	final AnnounceAdapter adapter;
	final int position;

	LayerClickListener(AnnounceAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		new TemplateLoader(adapter.activity, adapter.items.get(position).getTpid(), adapter.items.get(position).getThid(),
				adapter.items.get(position).getUsid(), adapter.items.get(position).getStsh(), adapter.items.get(position).getFile(), adapter.imagePrefix, "com.garvenor.tool.module.layer.activity.LayerActivity").execute();
	}
}
