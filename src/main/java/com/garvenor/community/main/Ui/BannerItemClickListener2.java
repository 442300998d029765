/*
 * Opens EventActivity for a tapped tutorial row, passing that item's url and a fixed tytl of "0".
 * The tap position is used directly as an index into the fragment's banner result list.
 */
package com.garvenor.community.main.Ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BannerItemClickListener2 implements AdapterView.OnItemClickListener {
    final PlayFragment2 fragment;

    BannerItemClickListener2(PlayFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent toEvent = new Intent(fragment.getContext(), EventActivity.class);
        toEvent.putExtra("url", fragment.banner.getResult().get(position).getUrl());
        toEvent.putExtra("tytl", "0");
        fragment.startActivity(toEvent);
    }
}
