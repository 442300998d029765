package com.welrodor.xcommon.utils.update;

import android.app.Activity;

import com.garvenor.tool.module.common.network.VersionApi;
import com.welrodor.xcommon.utils.logging.AppUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks the server whether a newer version than this app's exists and, when one does, offers to
 * download it.
 */
public class UpdateChecker {
    static final String AUTHORITY_KEY = "YOUR_AUTHORITY_KEY";

    public void checkUpdate(Activity activity) {
        VersionApi.getVersionService()
                .verifyVersion(AUTHORITY_KEY, AppUtils.getAppVersionName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UpdateSubscriber(activity));
    }
}
