/*
 * Toggles the tapped entry of items in or out of MoveMTInActivity's myMTs pick list, showing its
 * choice mark only while it is picked.
 */
package com.garvenor.tool.module.material.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.garvenor.tool.R;
import com.garvenor.tool.module.material.myMT.model.MyMT;

import java.util.List;

class MoveInItemClickListener implements AdapterView.OnItemClickListener {
    final MoveMTInActivity activity;
    /**
     * items is a raw list indexed by tap position, and its elements are cast to MyMT.
     */
    final List items;

    MoveInItemClickListener(MoveMTInActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ImageView imageView = view.findViewById(R.id.choice);
        if (activity.myMTs.contains(items.get(position))) {
            activity.myMTs.remove((MyMT) items.get(position));
            imageView.setVisibility(View.INVISIBLE);
        } else {
            ((MyMT) items.get(position)).setGroupName(activity.groupName);
            activity.myMTs.add((MyMT) items.get(position));
            imageView.setVisibility(View.VISIBLE);
        }
    }
}
