/*
 * Opens ThemeActivity for a tapped theme row. It hands over the whole set of rows as topic
 * entries, plus the ids and name of the row at the tapped index.
 */
package com.garvenor.community.main.Ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.garvenor.community.TJBasePage.Ui.ThemeActivity;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.DetailInfo;

import java.io.Serializable;

class ThemeItemClickListener implements AdapterView.OnItemClickListener {
    final FindFragment owner;
    final DetailInfo info;

    ThemeItemClickListener(FindFragment f, DetailInfo i) {
        owner = f;
        info = i;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Gson gson = new Gson();
        // Passing the result list through JSON converts DetailInfo's entries into the element type
        // that parseTopicInfoList produces. The converted list is then kept on owner.topics.
        String json = gson.toJson(info.getResult());
        owner.topics = GsonUtil.parseTopicInfoList(json);
        System.out.println("listTheme = " + owner.topics);
        Intent intent = new Intent(owner.getContext(), ThemeActivity.class);
        intent.putExtra("list", (Serializable) owner.topics);
        // The row index i is used directly on info's result list, so list rows must map one to one
        // onto those entries.
        intent.putExtra("topicID", info.getResult().get(i).getTpid());
        intent.putExtra("topicName", info.getResult().get(i).getTpnm());
        intent.putExtra("themeID", info.getResult().get(i).getThid());
        intent.putExtra("position", i);
        intent.putExtra("isSelect", 3);
        // Request code 100 routes ThemeActivity's result back to the fragment's onActivityResult.
        owner.startActivityForResult(intent, 100);
    }
}
