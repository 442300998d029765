/*
 * Receives the results of a share platform's authorization for ShareActivity and reports each
 * outcome with a short toast.
 */
package com.garvenor.community.main.Ui;

import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Iterator;
import java.util.Map;

class ShareAuthListener implements UMAuthListener {
    final ShareActivity activity;

    ShareAuthListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action,
                           Map<String, String> data) {
        // Only the key names are logged, never the values, which may hold tokens.
        Iterator<String> it = data.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            // 只记录键名，授权数据可能包含令牌
            android.util.Log.d("ShareAuthListener", "xxxxxx key = " + key);
        }
        // The application context is used for the toast, so it does not hold on to the activity.
        Toast.makeText(activity.getApplicationContext(),
                "Authorize succeed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        // The error message is added to the toast text with no separator.
        Toast.makeText(activity.getApplicationContext(),
                "Authorize fail" + t.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        // A cancelled authorization only shows a toast; nothing else on the activity changes.
        Toast.makeText(activity.getApplicationContext(),
                "Authorize cancel", Toast.LENGTH_SHORT).show();
    }
}
