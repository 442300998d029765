package com.welrodor.xcommon.utils.invoke;

import android.app.Activity;

import com.garvenor.community.TJMinePage.Ui.MyCollectActivity;
import com.garvenor.community.TJUtils.LoginActivity;
import com.garvenor.community.main.Ui.EventActivity;
import com.garvenor.community.main.Ui.MainActivity;
import com.garvenor.community.main.Ui.ShareActivity;
import com.garvenor.tool.ToolMainActivity;
import com.garvenor.tool.module.album.activity.AlbumMainActivity;
import com.garvenor.tool.module.layer.activity.LayerActivity;
import com.garvenor.tool.module.mask.activity.MaskActivity;
import com.garvenor.tool.module.material.activity.CollectMTActivity;
import com.garvenor.tool.module.material.activity.MyCollectionActivity;

/**
 * The screens that xcommon and the tool and community parts open in each other.
 */
public class ActivityClassUtil {

    public static Class<?> getCommunityMainActivity() {
        return MainActivity.class;
    }

    public static Class<?> getToolMainActivity() {
        return ToolMainActivity.class;
    }

    public static Class<?> getAlbumMainActivity() {
        return AlbumMainActivity.class;
    }

    public static Class<?> getLayerActivity() {
        return LayerActivity.class;
    }

    public static Class<?> getMaskActivity() {
        return MaskActivity.class;
    }

    public static Class<?> getCollectMTActivity() {
        return CollectMTActivity.class;
    }

    public static Class<?> getShareActivity() {
        return ShareActivity.class;
    }

    public static Class<?> getEventActivity() {
        return EventActivity.class;
    }

    /** No "collect card" screen exists: the user's community collections (MyCollectActivity), opened from nowhere else. */
    public static Class<?> getCollectCardActivity() {
        return MyCollectActivity.class;
    }

    public static Class<?> getLoginActivity() {
        return LoginActivity.class;
    }

    /** The user's material groups, opened from the community's "Mine" tab. */
    public static Class<?> getMyCollectionActivity() {
        return MyCollectionActivity.class;
    }

    /**
     * The analytics event id of a screen: its class's simple name.
     */
    public static String getRunningActivityName(Activity activity) {
        return activity.getClass().getSimpleName();
    }
}
