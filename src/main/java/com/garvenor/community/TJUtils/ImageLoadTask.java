package com.garvenor.community.TJUtils;

import com.welrodor.xcommon.utils.ImageSaver;

/**
 * Downloads into dealUtil.bitmap off the waiting thread, then wakes one thread waiting on
 * lock.
 */
class ImageLoadTask implements Runnable {
    final ImageDealUtil dealUtil;
    final String imagePath;
    final Object lock;
    ImageLoadTask(ImageDealUtil dealUtil,String imageUrl, Object lock) {
        this.dealUtil = dealUtil;
        this.imagePath = imageUrl;
        this.lock = lock;

    }

    @Override
    public void run() {
        dealUtil.bitmap = dealUtil.downloadBitmap(this.imagePath);
        dealUtil.bitmap= ImageSaver.processBitmap(dealUtil.bitmap);
        //当图片加载完成，通知主线程，主线程被阻塞。
        synchronized (this.lock) {
            lock.notify();
        }

    }
}
