/*
 * Click handler that advances the matte view's background mode and swaps an icon to match the mode
 * that comes back. The icon is a separate ImageView held by the listener, so the view that was
 * clicked can differ from the view whose image changes.
 */
package com.garvenor.tool.module.mask.activity;

import android.view.View;
import android.widget.ImageView;

import com.garvenor.tool.R;

class MaskBrushIconListener implements View.OnClickListener {

    final MaskActivity activity;
    /**
     * The icon is updated on every click, whatever view received the tap.
     */
    final ImageView iconView;

    MaskBrushIconListener(MaskActivity activity, ImageView iconView) {
        this.activity = activity;
        this.iconView = iconView;
    }

    @Override
    public void onClick(View v) {
        // cycleBackgroundMode cycles the background and returns the new mode 0, 1 or 2; any other
        // value leaves the icon as it is.
        switch (this.activity.matteView.cycleBackgroundMode()) {
            case 0:
                this.iconView.setImageResource(R.drawable.mask_btn_none);
                break;
            case 1:
                this.iconView.setImageResource(R.drawable.mask_btn_white);
                break;
            case 2:
                this.iconView.setImageResource(R.drawable.mask_btn_black);
                break;
            default:
                break;
        }
    }
}
