/*
 * Forwards a single tap on a layer to the face layout, which selects the layer at the reported
 * index.
 */
package com.garvenor.tool.module.layer.view.layer;

class FaceTapListener implements LayerView.OnSingleTapListener {
    final FaceLayout faceLayout;

    FaceTapListener(FaceLayout faceLayout) {
        this.faceLayout = faceLayout;
    }

    @Override
    public void onTap(int selectIndex) {
        faceLayout.selectLayer(selectIndex);
    }
}
