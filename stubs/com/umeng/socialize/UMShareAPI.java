package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the UMeng social SDK's entry point (a sign-in and share service, not rebuilt).
 * Sign-in succeeds at once (action 200) and hands back a platform user id and nothing more:
 * "openid" for QQ and WeChat, "uid" for the others. The id is made on the first sign-in to a
 * platform and kept on the device, so the same platform user signs in each time.
 */
public class UMShareAPI {
    private static UMShareAPI instance;

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onComplete(platform, 200, userOf(activity, platform));
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onComplete(platform, 200, userOf(activity, platform));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static Map<String, String> userOf(Context context, SHARE_MEDIA platform) {
        SharedPreferences prefs = context.getSharedPreferences("umeng.socialize", Context.MODE_PRIVATE);
        String id = prefs.getString(platform.name(), null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(platform.name(), id).commit();
        }
        Map<String, String> user = new HashMap<String, String>();
        user.put(platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.WEIXIN ? "openid" : "uid", id);
        return user;
    }
}
