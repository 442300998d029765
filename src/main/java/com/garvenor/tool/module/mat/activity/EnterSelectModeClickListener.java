/*
 * Switches the grid into selection mode when there is at least one item: sets selectedCount to 1,
 * swaps the first bottom bar for the second and refreshes the toolbar icons.
 */
package com.garvenor.tool.module.mat.activity;

import android.view.View;

class EnterSelectModeClickListener implements View.OnClickListener {

    final MatMainActivity activity;

    EnterSelectModeClickListener(MatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if( activity. matList.size()==0)
            return;

        activity. selectedCount=1;
        activity. bottomLayout.setVisibility(View.INVISIBLE);
        activity. bottomLayout2.setVisibility(View.VISIBLE);
        activity. updateToolbarIcons();
    }
}
