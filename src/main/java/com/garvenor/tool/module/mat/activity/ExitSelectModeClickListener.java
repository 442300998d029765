/*
 * Leaves selection mode. It hides the overlay on each selected item that is still bound, empties
 * the selection, resets selectedCount and swaps the second bottom bar back for the first.
 */
package com.garvenor.tool.module.mat.activity;

import android.view.View;

class ExitSelectModeClickListener implements View.OnClickListener{

    final MatMainActivity activity;

    ExitSelectModeClickListener(MatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        for (Integer i : activity. selectedItems){
            MatMainActivity.MatListAdapter.ItemHolder holder = (MatMainActivity.MatListAdapter.ItemHolder)activity. matRecycler.findViewHolderForAdapterPosition(i);
            // An item scrolled away has no view now; it is bound again without the overlay.
            if (holder != null) {
                holder.hideBorder();
            }
        }
        activity. selectedItems.clear();
        // With selectedCount at 0, MatItemClickListener opens tapped items instead of toggling
        // them.
        activity. selectedCount=0;
        activity. bottomLayout2.setVisibility(View.INVISIBLE);
        activity. bottomLayout.setVisibility(View.VISIBLE);
    }
}
