package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * Stand-in for the UMeng social SDK's share request (a share service, not rebuilt): share() hands
 * the image to the platform's app as a plain ACTION_SEND.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMImage image;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image.file))
                .setPackage(appOf(platform));
        try {
            activity.startActivity(send);
        } catch (ActivityNotFoundException e) {
            Log.w("ShareAction", platform + " is not installed");
        }
    }

    static String appOf(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            default:
                return "com.facebook.katana";
        }
    }
}
