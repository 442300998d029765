/*
 * Reacts to Universal Image Loader events for the image shown at the activity's current position.
 * Start, failure and cancel only log or do nothing. On completion it builds a zoomable PhotoView
 * around the bitmap, swaps it into photoViews at currentPosition and keeps the bitmap on the
 * activity. It also wires tap and long-press handlers that reach the activity through this
 * listener.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.garvenor.tool.module.mat.photoview.PhotoView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
    ImageLoadListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        System.out.println(" 失败");
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        System.out.println(" 成功");
        // Removing and then adding at the same currentPosition replaces the view in that slot and
        // leaves the other pages where they were.
        activity.photoViews.remove(activity.currentPosition);
        PhotoView photoView = new PhotoView(activity.getApplicationContext());
        photoView.enableZoom();
        photoView.setImageBitmap(bitmap);
        activity.cachedBitmap = bitmap;
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Both handlers take this listener rather than the activity and read the activity through
        // its field.
        photoView.setOnClickListener(new PhotoToggleClickListener(this));
        photoView.setOnLongClickListener(new PhotoLongClickListener(this));
        activity.photoViews.add(activity.currentPosition, photoView);
        // Tells the pager adapter that photoViews changed so it can pick up the new view.
        activity.pagerAdapter.notifyDataSetChanged();
        // copyLayout becomes clickable only after a bitmap has been stored in cachedBitmap.
        activity.copyLayout.setClickable(true);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
        System.out.println(" 取消");
    }

    final ThemeActivity activity;
}
