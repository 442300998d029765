/*
 * When run, it forwards a click to the view's click listener and does nothing if none is set.
 */
package com.garvenor.tool.module.mat.photoview;

class ClickRunnable implements Runnable {
    final PhotoView view;

    ClickRunnable(PhotoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.clickListener != null) {
            view.clickListener.onClick(view);
        }
    }
}
