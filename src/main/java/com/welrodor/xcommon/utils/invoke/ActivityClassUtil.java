package com.welrodor.xcommon.utils.invoke;

import android.app.Activity;

/**
 * The screens that xcommon and the tool and community parts open in each other, resolved by name
 * so that none needs the others at compile time. A screen that is not in the build gives null.
 */
public class ActivityClassUtil {

    private static Class<?> find(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static Class<?> getCommunityMainActivity() {
        return find("com.garvenor.community.main.Ui.MainActivity");
    }

    public static Class<?> getToolMainActivity() {
        return find("com.garvenor.tool.ToolMainActivity");
    }

    public static Class<?> getAlbumMainActivity() {
        return find("com.garvenor.tool.module.album.activity.AlbumMainActivity");
    }

    public static Class<?> getLayerActivity() {
        return find("com.garvenor.tool.module.layer.activity.LayerActivity");
    }

    public static Class<?> getMaskActivity() {
        return find("com.garvenor.tool.module.mask.activity.MaskActivity");
    }

    public static Class<?> getCollectMTActivity() {
        return find("com.garvenor.tool.module.material.activity.CollectMTActivity");
    }

    public static Class<?> getShareActivity() {
        return find("com.garvenor.community.main.Ui.ShareActivity");
    }

    public static Class<?> getEventActivity() {
        return find("com.garvenor.community.main.Ui.EventActivity");
    }

    /** No "collect card" screen exists: the user's community collections (MyCollectActivity), opened from nowhere else. */
    public static Class<?> getCollectCardActivity() {
        return find("com.garvenor.community.TJMinePage.Ui.MyCollectActivity");
    }

    public static Class<?> getLoginActivity() {
        return find("com.garvenor.community.TJUtils.LoginActivity");
    }

    /** The user's material groups, opened from the community's "Mine" tab. */
    public static Class<?> getMyCollectionActivity() {
        return find("com.garvenor.tool.module.material.activity.MyCollectionActivity");
    }

    /**
     * The analytics event id of a screen: its class's simple name.
     */
    public static String getRunningActivityName(Activity activity) {
        return activity.getClass().getSimpleName();
    }
}
