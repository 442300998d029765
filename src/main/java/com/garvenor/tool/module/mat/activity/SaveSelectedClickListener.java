package com.garvenor.tool.module.mat.activity;

import android.view.View;

import com.welrodor.xcommon.utils.ImageSaver;
import com.welrodor.xcommon.utils.file.MatFileUtil;
import com.welrodor.xcommon.utils.logging.ToastUtils;

/**
 * Saves the stored image of each selected item to the device gallery. For each position it hides
 * the overlay if the item is bound, loads the bitmap from the path built from title and type, and
 * saves it. It then shows a toast and clears the selection.
 */
class SaveSelectedClickListener implements View.OnClickListener{

    final MatMainActivity activity;

    SaveSelectedClickListener(MatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity. selectedItems.size()==0)
            return;

        boolean result=false;
        for (Integer i : activity. selectedItems){
            MatMainActivity.MatListAdapter.ItemHolder holder = (MatMainActivity.MatListAdapter.ItemHolder) activity. matRecycler.findViewHolderForAdapterPosition(i);
            // An item scrolled away has no view now; it is bound again without the overlay.
            if (holder != null) {
                holder.hideBorder();
            }

            // result is overwritten on each pass, so the toast depends on whether the last item
            // was saved.
            result= ImageSaver.saveToGallery(activity.getActivity(), ImageSaver.loadBitmap(MatFileUtil.getPath(( activity. matList.get(i)).getTitle(), activity. matList.get(i).getTypeInt())));
        }
        if(result) { ToastUtils.showToast("以保存至本地");}
        activity. selectedItems.clear();
    }
}
