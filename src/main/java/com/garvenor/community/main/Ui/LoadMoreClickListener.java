/*
 * On each click, runs a new ScrollAnimationTask bound to the owner, passing the first visible
 * index last stored by the scroll listener.
 */
package com.garvenor.community.main.Ui;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final FindFragment owner;

    LoadMoreClickListener(FindFragment f) {
        owner = f;
    }

    @Override
    public void onClick(View view) {
        owner.new ScrollAnimationTask().execute(owner.firstVisibleItem);
    }
}
