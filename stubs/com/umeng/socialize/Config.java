package com.umeng.socialize;

/**
 * Stand-in for the UMeng social SDK's settings (a sign-in and share service, not rebuilt).
 */
public class Config {
    public static String REDIRECT_URL;
}
