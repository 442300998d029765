/*
 * Closes the progress dialog held by a CropRunnable once the cropped bitmaps are built.
 */
package com.garvenor.tool.module.crop.activity;

class DismissDialogRunnable implements Runnable{

    final CropRunnable runnable;

    DismissDialogRunnable(CropRunnable runnable){
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.dialog.dismiss();
    }

}
