/*
 * Feeds an AdapterView from a map of group name to that group's MyMT list, one row per entry in
 * the map's iteration order. Each row shows the group's name, its item count and the first item's
 * bitmap. groupTitles is a parallel list of names in which the 全部 entry appears as an empty
 * string. updateGroups replaces the map and rebuilds that list.
 */
package com.garvenor.tool.module.material.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvenor.tool.R;
import com.garvenor.tool.module.material.myMT.model.MyMT;
import com.welrodor.xcommon.utils.ImageSaver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MTGroupAdapter extends BaseAdapter {
    List<String> groupTitles = new ArrayList<>();
    Context context;
    /**
     * The raw List values hold MyMT objects; getView casts the first element of each.
     */
    Map<String, List> groups;

    @Override
    public Object getItem(int i) {
        return getGroupTitle(i);
    }

    /**
     * The constructor stores the map but leaves groupTitles empty, so getGroupTitle returns an
     * empty string for every index until updateGroups runs.
     */
    public MTGroupAdapter(Context context, Map groups) {
        this.context = context;
        this.groups = groups;
    }

    public void updateGroups(Map<String, List> groups) {
        this.groups = groups;
        groupTitles.clear();
        for (Map.Entry<String, List> entry : groups.entrySet()) {
            // The 全部 entry maps to an empty title, so callers such as CollectItemClickListener
            // file items under an empty group name.
            if (entry.getKey().equals("全部")) {
                groupTitles.add("");
                continue;
            }
            groupTitles.add(entry.getKey());
        }
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    public String getGroupTitle(int i) {
        // An index past the end gives an empty string instead of throwing.
        if (i >= groupTitles.size()) {
            return "";
        }
        return groupTitles.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each call inflates a fresh row; the recycled view passed in is not reused.
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_mt_group, null);
        TextView groupName = v.findViewById(R.id.groupName);
        TextView totalTextView = v.findViewById(R.id.totalTextView);
        int index = 0;
        // Walks the entries to reach the i-th one, so the cost grows with the row's position; for
        // example, i = 2 stops on the third entry.
        for (Map.Entry<String, List> entry : groups.entrySet()) {
            if (index == i) {
                groupName.setText(entry.getKey());
                totalTextView.setText(entry.getValue().size() + "");
                // An empty group skips the image load.
                if (entry.getValue().size() > 0) {
                    ImageView imageView = v.findViewById(R.id.groupListImageView);
                    imageView.setImageBitmap(ImageSaver.loadBitmap(context, ((MyMT) entry.getValue().get(0)).getFileName()));
                }
                if (entry.getKey().equals("全部")) {
                    groupTitles.add("");
                } else {
                    groupTitles.add(entry.getKey());
                }
                break;

            }
            index++;
        }
        return v;
    }
}
