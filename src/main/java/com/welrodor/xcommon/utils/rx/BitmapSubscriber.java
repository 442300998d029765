package com.welrodor.xcommon.utils.rx;

import rx.Subscriber;

/**
 * Receives the bitmap a loader emits on the main thread. It is raw, so subclasses override only
 * onNext(Object) and cast the value; completion needs no work, and an error is logged.
 */
@SuppressWarnings("rawtypes")
public abstract class BitmapSubscriber extends Subscriber {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
