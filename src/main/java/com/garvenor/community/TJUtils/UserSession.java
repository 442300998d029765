package com.garvenor.community.TJUtils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.welrodor.xcommon.GlobalConfig;

/**
 * The community's session state and server endpoints, as public static fields that the screens
 * read and write directly. The user fields start empty (null) and are filled from the preference
 * file "tj.userinfo" when the community opens or at login. Every endpoint is a URL on
 * GlobalConfig.serverUrl: "index.php/community/" followed by the field's name without "Url".
 */
public class UserSession {
    /** The logged-in user's id; null when no user is logged in. */
    public static String userId;
    /** The logged-in user's token, sent with the user's requests; null when no user is logged in. */
    public static String token;

    /** The template last opened (TemplateLoader): its collage id, name and type, and file name. */
    public static String selectedCollageId;
    public static String selectedCollageName;
    public static String selectedCollageType;
    public static String selectedFileName;
    /** False while the template last opened is still loading. */
    public static boolean templateLoaded;

    /** How the community's network images load: cached in memory and on disk, keeping transparency. */
    public static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    /** Form post of the user's material list (backupData) for the cloud backup. */
    public static String backupMaterialUrl = GlobalConfig.serverUrl + "index.php/community/backupMaterial";
    /** Form post (primaryKey) answering the expression template list. */
    public static String templateListUrl = GlobalConfig.serverUrl + "index.php/community/templateList";
}
