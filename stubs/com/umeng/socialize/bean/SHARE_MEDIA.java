package com.umeng.socialize.bean;

/**
 * Stand-in for the UMeng social SDK's platforms (a sign-in and share service, not rebuilt): the
 * ones the app names.
 */
public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE, SINA, FACEBOOK
}
