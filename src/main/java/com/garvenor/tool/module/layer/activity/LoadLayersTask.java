/*
 * Runs restoreLayers on the first list of the shared array, then onBitmapsLoaded. The array is
 * read only when run() executes, so lists[0] must be filled by then.
 */
package com.garvenor.tool.module.layer.activity;

import java.util.ArrayList;
import java.util.List;

class LoadLayersTask implements Runnable {
    final LayerActivity activity;
    final List[] lists;

    LoadLayersTask(LayerActivity layerActivity, List[] listArr) {
        this.activity = layerActivity;
        this.lists = listArr;
    }

    @Override
    public void run() {
        // lists[0] must be an ArrayList, or this cast throws.
        this.activity.restoreLayers((ArrayList) this.lists[0]);
        this.activity.onBitmapsLoaded();
    }
}
