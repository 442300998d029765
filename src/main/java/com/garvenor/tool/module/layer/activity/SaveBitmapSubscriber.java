package com.garvenor.tool.module.layer.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;

import com.welrodor.xcommon.utils.ImageSaver;
import com.welrodor.xcommon.utils.invoke.ActivityClassUtil;
import com.welrodor.xcommon.utils.rx.BitmapSubscriber;

/**
 * Saves the composed bitmap and the layers' template XML to a fixed name and hands the image's
 * path to the share screen.
 */
class SaveBitmapSubscriber extends BitmapSubscriber {
    final LayerActivity self;
    final ProgressDialog waitingDialog;

    SaveBitmapSubscriber(LayerActivity layerActivity, ProgressDialog progressDialog) {
        this.self = layerActivity;
        this.waitingDialog = progressDialog;
    }

    @Override
    public void onNext(Object obj) {
        saveAndShare((Bitmap) obj);
    }

    public void saveAndShare(Bitmap bitmap) {
        // The base name is fixed, so each save replaces the previous file with the same extension.
        String baseName = "c0m0";
        Intent intent = new Intent();
        // Info type 0 saves as JPEG. Every other type saves as PNG, keeping transparency.
        if (this.self.bgLayerData.getInfo().getType() == 0) {
            ImageSaver.saveJpg(this.self.getApplicationContext(), bitmap, baseName);
            intent.putExtra("resultName", baseName + ".jpg");
        } else {
            ImageSaver.savePng(this.self.getApplicationContext(), bitmap, baseName);
            intent.putExtra("resultName", baseName + ".png");
        }
        // The share screen files the layers of the XML written beside the image.
        this.self.saveCollageXML(baseName);
        intent.putExtra("from", 1);
        intent.setClass(this.self.getContext(), ActivityClassUtil.getShareActivity());
        // The progress dialog is closed only after the file is written, just before the share
        // screen starts.
        this.waitingDialog.dismiss();
        this.self.startActivity(intent);
    }
}
