/*
 * Builds an Observable from an OnSubscribe function that runs its subscription work on the io
 * scheduler and delivers emissions on the Android main thread.
 */
package com.welrodor.xcommon.utils.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RxUtils {
    public RxUtils() {
    }

    public static <T> Observable<T> applyIoMainSchedulers(Observable.OnSubscribe<T> observer) {
        return Observable.create(observer).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
