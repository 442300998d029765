/*
 * In MyMTActivity's select mode, toggles the tapped MyMT in selectedMyMTs, shows or hides that
 * row's choice mark, and refreshes the bottom bar. Outside select mode, taps do nothing.
 */
package com.garvenor.tool.module.material.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.garvenor.tool.R;

class MTItemClickListener implements AdapterView.OnItemClickListener {
    final MyMTActivity activity;

    MTItemClickListener(MyMTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (activity.isSelecting) {
            final ImageView choiceView = (ImageView) view.findViewById(R.id.choice);
            // The tap position is used directly as an index into myMTs, so that list must match
            // the grid's row order.
            if (activity.selectedMyMTs.contains(activity.myMTs.get(position))) {
                activity.selectedMyMTs.remove(activity.myMTs.get(position));
                choiceView.setVisibility(View.INVISIBLE);
            } else {
                activity.selectedMyMTs.add(activity.myMTs.get(position));
                choiceView.setVisibility(View.VISIBLE);
            }
            activity.updateBottomBar();
        }
    }

}
