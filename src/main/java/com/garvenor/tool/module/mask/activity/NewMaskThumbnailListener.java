/*
 * Click handler for the mask thumbnails. On each click it builds a local array of the six
 * drawables R.mipmap.mask1 through mask6, in that order.
 */
package com.garvenor.tool.module.mask.activity;

import android.view.View;

import com.garvenor.tool.R;

class NewMaskThumbnailListener implements View.OnClickListener {

    final NewMaskActivity activity;

    NewMaskThumbnailListener(NewMaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int[] maskResources = new int[]{
                R.mipmap.mask1,
                R.mipmap.mask2,
                R.mipmap.mask3,
                R.mipmap.mask4,
                R.mipmap.mask5,
                R.mipmap.mask6
        };
    }
}
