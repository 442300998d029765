package com.garvenor.community.TJUtils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;

/**
 * Shares an image file to one platform through the UMeng share SDK.
 */
public class ShareHelper {
	private final Activity activity;

	public ShareHelper(Activity activity) {
		this.activity = activity;
	}

	public void shareImage(String path, SHARE_MEDIA platform) {
		new ShareAction(activity).setPlatform(platform)
				.withMedia(new UMImage(activity, new File(path))).share();
	}
}
