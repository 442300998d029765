/*
 * Click listener for CropActivity whose onClick only builds a local array of six crop icon
 * resource ids and then returns.
 */
package com.garvenor.tool.module.crop.activity;

import android.view.View;

import com.garvenor.tool.R;

class CropIconsListener implements View.OnClickListener {
    final CropActivity activity;

    CropIconsListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public void onClick(View v) {
        int[] icons = new int[]{R.mipmap.crop1, R.mipmap.crop2, R.mipmap.crop3, R.mipmap.crop4, R.mipmap.crop5, R.mipmap.crop6};
    }
}
