/*
 * Receives the server's UpdateInfo on the main thread, where UpdateChecker observes it, and turns
 * it into the offer dialog; the dialog's update button passes control to UpdateConfirmListener.
 */
package com.welrodor.xcommon.utils.update;

import android.app.Activity;
import android.app.AlertDialog;

import com.welrodor.xcommon.utils.update.model.UpdateInfo;

import rx.Subscriber;

/**
 * Shows the offer when the answer says a newer version exists; a failed check shows nothing.
 */
class UpdateSubscriber extends Subscriber<UpdateInfo> {
    final Activity activity;

    UpdateSubscriber(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(UpdateInfo info) {
        // Any status other than "1", null included, means there is nothing newer to offer. A
        // finishing activity is skipped because its window can no longer hold a dialog.
        if (!"1".equals(info.status) || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + info.versionNumber)
                .setMessage(info.text)
                .setPositiveButton("更新", new UpdateConfirmListener(activity, info))
                .setNegativeButton("取消", null)
                .show();
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
