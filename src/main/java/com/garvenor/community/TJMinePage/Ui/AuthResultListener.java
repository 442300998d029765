/*
 * Turns a completed third-party authorization into a bind request on BindActivity. The platform
 * passed to the constructor chooses the account type code and the info key that supplies the id.
 * The callback's own platform argument is not used for this. Errors and cancels do nothing.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 授权结果监听器
 * 处理第三方平台授权的结果回调
 */
class AuthResultListener implements UMAuthListener {
    
    final BindActivity activity;
    final SHARE_MEDIA platform;
    
    AuthResultListener(BindActivity activity, SHARE_MEDIA platform) {
        this.activity = activity;
        this.platform = platform;
    }
    
    @Override
    public void onComplete(SHARE_MEDIA who, int action, Map<String, String> info) {
        // Only action code 200 with a non-null map goes on. For example, QQ sends
        // requestBindAccount("1", openid), WeChat sends "2" with openid, and Sina sends "3" with
        // uid.
        if (action == 200 && info != null) {
            System.out.println("info = " + info);
            if (platform == SHARE_MEDIA.QQ) {
                activity.requestBindAccount("1", info.get("openid").toString());
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                activity.requestBindAccount("2", info.get("openid").toString());
            } else if (platform == SHARE_MEDIA.SINA) {
                activity.requestBindAccount("3", info.get("uid").toString());
            } else if (platform == SHARE_MEDIA.FACEBOOK) {
            }
        }
    }

    @Override
    public void onError(SHARE_MEDIA who, int errorCode, Throwable throwable) {
        // 空实现
    }

    @Override
    public void onCancel(SHARE_MEDIA who, int errorCode) {
        // 空实现
    }
}
