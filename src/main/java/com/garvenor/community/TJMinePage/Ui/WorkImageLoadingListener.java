/*
 * Receives the result of loading a work's original image. It is called either by the image loader
 * or directly by OwnShowDownloadClickListener with a bitmap decoded from disk. Only
 * onLoadingComplete acts; the start, failure and cancel callbacks are empty.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.utils.ImageSaver;
import com.welrodor.xcommon.utils.invoke.ActivityClassUtil;

/**
 * Saves the downloaded original, sets info from the base name with "sh" removed and opens the
 * layer editor on it. Base "p1sh" gives file "rgbap1" and title "p1".
 */
class WorkImageLoadingListener implements ImageLoadingListener
{
  final OwnShowDownloadClickListener owner;
  /**
   * fileName keeps its extension and only chooses JPEG or PNG. baseName names the saved file and
   * the Info.
   */
  final String fileName;
  final String baseName;

  WorkImageLoadingListener(OwnShowDownloadClickListener owner, String fileName, String baseName)
  {
    this.owner = owner;
    this.fileName = fileName;
    this.baseName = baseName;
  }

  @Override
  public void onLoadingStarted(String imageUri, View view)
  {
  }

  @Override
  public void onLoadingFailed(String imageUri, View view, FailReason failReason)
  {
  }

  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap bitmap)
  {
    // The direct call passes null for imageUri and view, so this method must not rely on either.
    this.owner.activity.progressDialog.dismiss();
    // Any fileName containing ".jpg" anywhere is saved as JPEG with Info type 0. Every other name,
    // including .png and .jpeg, is saved as PNG with type 1.
    if (this.fileName.contains(".jpg")) {
      ImageSaver.saveJpg(this.owner.activity, bitmap, "rgba" + this.baseName.replace("sh", ""));
      this.owner.activity.info = new Info(this.baseName.replace("sh", ""), 0);
    } else {
      ImageSaver.savePng(this.owner.activity, bitmap, "rgba" + this.baseName.replace("sh", ""));
      this.owner.activity.info = new Info(this.baseName.replace("sh", ""), 1);
    }
    // The layer editor gets the Info just stored on the activity as its "info" extra.
    Intent intent = new Intent(this.owner.activity, ActivityClassUtil.getLayerActivity());
    intent.putExtra("info", this.owner.activity.info);
    this.owner.activity.startActivity(intent);
  }

  @Override
  public void onLoadingCancelled(String imageUri, View view)
  {
  }
}
