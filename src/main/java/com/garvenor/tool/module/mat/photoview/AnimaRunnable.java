/*
 * Deferred clip animation: when run, it starts the view transform's clip animation with fixed 1.0
 * first arguments, both scales lowered by one, and half the view's animation duration.
 */
package com.garvenor.tool.module.mat.photoview;

class AnimaRunnable implements Runnable {
    final PhotoView view;
    final float startScale;
    final float endScale;
    final PhotoView.ClipState state;

    AnimaRunnable(PhotoView view, float startScale, float endScale, PhotoView.ClipState state) {
        this.view = view;
        this.startScale = startScale;
        this.endScale = endScale;
        this.state = state;
    }

    @Override
    public void run() {
        view.transform.animateClip(1.0F, 1.0F, startScale - 1, endScale - 1,
                view.animaDuration / 2, state);
    }
}
