/*
 * Deletes the selected items of the main grid. For each selected position it records the title,
 * collects the item's view if one is bound, and deletes the stored file by title and type. It then
 * removes the collected views, deletes the records through MatManager by title, reloads matList,
 * refreshes the grid and clears the selection.
 */
package com.garvenor.tool.module.mat.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvenor.tool.module.material.myMT.service.MatManager;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.utils.file.MatFileUtil;

import java.util.LinkedList;
import java.util.List;

class DeleteSelectedClickListener implements View.OnClickListener{

    final MatMainActivity activity;

    DeleteSelectedClickListener(MatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With nothing selected, it returns before touching storage or the list.
        if(activity. selectedItems.size()==0)
            return;

        List<String> titles=new LinkedList<>();
        List<View> views =new LinkedList<>();
        // Views are gathered here and removed after the loop; an item scrolled away has none.
        for (Integer i : activity. selectedItems){
            titles.add(activity. matList.get(i).getTitle());
            RecyclerView.ViewHolder holder = activity. matRecycler.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                views.add(holder.itemView);
            }

            // Positions index the old matList, so every lookup must finish before matList is
            // replaced below.
            MatFileUtil.delete(new Info(activity. matList.get(i).getTitle(), activity. matList.get(i).getTypeInt()));
        }
        for(View view_ : views)
            activity. matRecycler.removeView(view_);
        MatManager.getInstance().deleteMats(titles);
        activity. matList = MatManager.getInstance().getMats();
        // The grid is told, so that each remaining item shows its own thumbnail.
        activity. adapter.notifyDataSetChanged();
        // Cleared last, because the loop above reads the positions.
        activity. selectedItems.clear();
    }
}
