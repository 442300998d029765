/*
 * Opens what a tapped row of the collection's group list leads to. Item id 0 opens the
 * collect-card screen. Any other row opens MyMTActivity with that group's MyMT list, for a result.
 */
package com.garvenor.tool.module.material.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.garvenor.tool.module.material.myMT.model.MyMT;
import com.welrodor.xcommon.utils.invoke.ActivityClassUtil;

import java.util.ArrayList;
import java.util.List;

class GroupItemClickListener implements AdapterView.OnItemClickListener {
    final MyCollectionActivity activity;


    GroupItemClickListener(MyCollectionActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (id == 0) {
            activity.startActivity(new Intent(activity, ActivityClassUtil.getCollectCardActivity()));
        } else {
            List<MyMT> myMTs = activity.groups.get(activity.groupAdapter.getGroupName(position));
            // A name that is absent from groups gives null, and the tap then does nothing.
            if (myMTs != null) {
                Intent intent = new Intent(activity, MyMTActivity.class);
                intent.putExtra("userId", activity.userId);
                intent.putExtra("groupName", activity.groupAdapter.getGroupName(position));
                // The cast requires the stored list to be an ArrayList of Parcelable MyMT objects;
                // any other List type throws ClassCastException here.
                intent.putParcelableArrayListExtra("myMTs", (ArrayList<? extends Parcelable>) myMTs);
                // Request code 200 identifies this return when the activity handles the result.
                activity.startActivityForResult(intent, 200);
            }
        }
    }
}
