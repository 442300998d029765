/*
 * Dismisses the progress dialog held by a NewCropSaveTask; that task schedules it through
 * runOnUiThread.
 */
package com.garvenor.tool.module.crop.activity;

class DismissDialogTask implements Runnable {
    final NewCropSaveTask task;

    DismissDialogTask(NewCropSaveTask newCropSaveTask) {
        this.task = newCropSaveTask;
    }

    @Override
    public void run() {
        task.dialog.dismiss();
    }
}
