package com.garvenor.tool.module.moji;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welrodor.xcommon.utils.logging.ToastUtils;

/**
 * Opens the app store page for com.mojishot.app.
 */
class MojiDownloadClickListener implements View.OnClickListener {
    final MojiActivity activity;
    MojiDownloadClickListener(MojiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // startActivity throws if no installed app handles market: URIs. The catch then shows a
        // toast telling the user to search the store by the app's name.
        try {
            Uri uri = Uri.parse("market://details?id=" + "com.mojishot.app");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }catch (Exception e){
            ToastUtils.showToast("在应用商店搜索‘表情总动员’即可下载");
        }
    }
}
