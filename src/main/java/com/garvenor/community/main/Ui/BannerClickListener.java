/*
 * Handles a tap on one recommended item in FindFragment. It first reports the tap through
 * owner.requestSearchRecordPaged, then opens a screen for that item. The item is taken from
 * owner.recommendItems at the position fixed at construction.
 */
package com.garvenor.community.main.Ui;

import android.content.Intent;
import android.view.View;

import com.garvenor.community.TJBasePage.Ui.TopicActivity;

class BannerClickListener implements View.OnClickListener {
    final FindFragment owner;
    final String type;
    final int position;

    BannerClickListener(FindFragment f, String t, int p) {
        owner = f;
        position = p;
        type = t;
    }

    @Override
    public void onClick(View view) {
        // Type "1" opens CategoryActivity keyed by the item's stid. Any other type, not only "2",
        // opens TopicActivity keyed by its tpid.
        if (type.equals("1")) {
            owner.requestSearchRecordPaged("1", owner.recommendItems.get(position).getStid());
            Intent intent = new Intent(owner.getContext(), CategoryActivity.class);
            intent.putExtra("type", owner.recommendItems.get(position).getStid());
            owner.startActivity(intent);
        } else {
            owner.requestSearchRecordPaged("2", owner.recommendItems.get(position).getTpid());

            Intent intent = new Intent(owner.getContext(), TopicActivity.class);
            intent.putExtra("tpid", owner.recommendItems.get(position).getTpid());
            owner.startActivity(intent);
        }
    }
}
