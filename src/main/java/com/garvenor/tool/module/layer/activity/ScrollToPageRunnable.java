package com.garvenor.tool.module.layer.activity;

/**
 * Scrolls the preview strip so the selected item sits two slots in.
 */
class ScrollToPageRunnable implements Runnable {
    final LayerActivity self;

    ScrollToPageRunnable(LayerActivity layerActivity) {
        this.self = layerActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // keep the selected preview two slots from the left edge
        this.self.preLayerScroll.smoothScrollTo((this.self.selectedIndex - 2) * (this.self.itemSize + this.self.itemSpacing), 0);
    }
}
