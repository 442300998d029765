/*
 * Rx subscriber that reacts to the loaded bitmap. It puts the activity's bgBitmap into two image
 * views and baseBitmap into a third, then builds the layer layout, and calls onBitmapsLoaded last.
 */
package com.garvenor.tool.module.layer.activity;

import android.graphics.Bitmap;

import com.welrodor.xcommon.utils.rx.BitmapSubscriber;

class LayerBitmapSubscriber extends BitmapSubscriber {
    final LayerActivity self;

    LayerBitmapSubscriber(LayerActivity layerActivity) {
        this.self = layerActivity;
    }

    @Override
    public void onNext(Object obj) {
        refreshBitmaps((Bitmap) obj);
    }

    public void refreshBitmaps(Bitmap bitmap) {
        this.self.bgImageView.setImageBitmap(this.self.bgBitmap);
        this.self.preBgImage.setImageBitmap(this.self.bgBitmap);
        this.self.photoBgImage.setImageBitmap(this.self.baseBitmap);
        this.self.initLayerLayout();
        this.self.onBitmapsLoaded();
    }
}
