/*
 * Duplicates the selected items. For each selected position, MatFileUtil.copy makes a new stored
 * file and returns its Info. A new Mat is built from that title and type with the current time,
 * and the item's overlay is hidden if it is bound. MatManager then saves all the new records in
 * one call, matList is reloaded, the grid is refreshed and the selection is cleared.
 */
package com.garvenor.tool.module.mat.activity;

import android.view.View;

import com.garvenor.tool.module.material.myMT.model.Mat;
import com.garvenor.tool.module.material.myMT.service.MatManager;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.utils.file.MatFileUtil;

import java.util.LinkedList;
import java.util.List;

class ExportSelectedClickListener implements View.OnClickListener {

    final MatMainActivity activity;

    ExportSelectedClickListener(MatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity. selectedItems.size()==0)
            return;

        List<Mat> list=new LinkedList<>();
        for (Integer i : activity. selectedItems){
            // The copy's title and type come from the returned Info, not from the source item, so
            // each record names the new file.
            Info info = MatFileUtil.copy(new Info(activity. matList.get(i).getTitle(), activity. matList.get(i).getTypeInt()));
            Mat mat = new Mat();
            mat.setTitle(info.getTitle());
            mat.setType(info.getType());
            mat.setTime(MatFileUtil.getTime());
            list.add(mat);

            MatMainActivity.MatListAdapter.ItemHolder holder = (MatMainActivity.MatListAdapter.ItemHolder)activity. matRecycler.findViewHolderForAdapterPosition(i);
            // An item scrolled away has no view now; it is bound again without the overlay.
            if (holder != null) {
                holder.hideBorder();
            }
        }
        // Saved once after the loop, so matList is not reloaded while positions are still being
        // read.
        MatManager.getInstance().saveMats(list);
        activity. matList = MatManager.getInstance().getMats();
        activity. adapter.notifyDataSetChanged();
        activity. selectedItems.clear();
    }
}
