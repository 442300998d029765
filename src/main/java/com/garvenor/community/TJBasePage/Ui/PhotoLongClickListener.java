/*
 * Long-press handler on the zoomable photo that opens the activity's save dialog through the
 * owning ImageLoadListener.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

class PhotoLongClickListener implements View.OnLongClickListener {
    PhotoLongClickListener(ImageLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        owner.activity.showSaveDialog();
        return false;
    }

    final ImageLoadListener owner;
}
