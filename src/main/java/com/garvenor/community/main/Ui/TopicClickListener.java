/*
 * Header click handler that opens TopicActivity for the first search result, passing its ID as the
 * tpid extra. It reaches the activity through the RecommendSearchListener that created it.
 */
package com.garvenor.community.main.Ui;

import android.content.Intent;
import android.view.View;

import com.garvenor.community.TJBasePage.Ui.TopicActivity;
import com.garvenor.community.TJUtils.model.Interes;

class TopicClickListener implements View.OnClickListener {
    final RecommendSearchListener parent;
    final Interes interes;
    TopicClickListener(RecommendSearchListener p, Interes i) {
        parent = p;
        interes = i;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(parent.activity, TopicActivity.class);
        i.putExtra("tpid", interes.getResult().get(0).getTpid());
        parent.activity.startActivity(i);
    }
}
