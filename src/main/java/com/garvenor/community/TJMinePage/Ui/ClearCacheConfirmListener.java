/*
 * Dialog callback that empties the activity's image loader memory and disk caches, then sets the
 * cache text to "0M". It reaches SettingActivity through the ClearCacheClickListener that created
 * it.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.content.DialogInterface;

/**
 * 清除缓存确认对话框监听器
 * 确认清除缓存时清理内存和磁盘缓存
 */
class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
    
    final ClearCacheClickListener cacheClickListener;

    ClearCacheConfirmListener(ClearCacheClickListener cacheClickListener) {
        this.cacheClickListener = cacheClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        cacheClickListener.activity.imageLoader.clearMemoryCache();
        cacheClickListener.activity.imageLoader.clearDiskCache();
        cacheClickListener.activity.clearText.setText("0M");
    }
}
