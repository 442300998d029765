/*
 * Handles the merge dialog's positive button. The view's blended result becomes the new
 * backBitmap, the interactive view is hidden behind a static image of it, and the fore slot
 * returns to its placeholder icon.
 */
package com.garvenor.tool.module.blend.activity;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.view.View;

import com.garvenor.tool.R;

class BoxBlendMergeDialogOkListener implements DialogInterface.OnClickListener {
    private final BoxBlendMergeConfirmListener parent;

    BoxBlendMergeDialogOkListener(BoxBlendMergeConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Because resultFlag is cleared next, BoxBlendSaveListener will share this stored bitmap
        // instead of a fresh render from the view.
        parent.activity.backBitmap = parent.activity.blendView.applyBlendResult();
        parent.activity.blendView.setVisibility(View.INVISIBLE);
        // With resultFlag false, the guarded listeners show the add-image toast until something
        // sets the flag again.
        parent.activity.resultFlag = false;
        parent.activity.mergeImageView.setVisibility(View.VISIBLE);
        parent.activity.mergeImageView.setImageBitmap(parent.activity.backBitmap);
        parent.activity.backImageView.setImageBitmap(parent.activity.backBitmap);
        // The fore slot shows blend_select_icon again, decoded from resources on each merge.
        parent.activity.foreImageView.setImageBitmap(BitmapFactory.decodeResource(parent.activity.getResources(), R.drawable.blend_select_icon));
    }
}
