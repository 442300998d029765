package com.welrodor.xcommon.utils.update.model;

/**
 * The server's answer to the version check: status "1" when a newer version than the one sent
 * exists, with that version's number, the address of its APK and what it brings.
 */
public class UpdateInfo {
    public String status;
    public String versionNumber;
    public String url;
    public String text;
}
