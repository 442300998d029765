package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

import rx.Observable;
import rx.Subscriber;

/**
 * Stand-in for RxPermissions of tbruyelle (com.tbruyelle.rxpermissions:rxpermissions, RxJava 1;
 * served from jcenter only), with only the members the app calls. request emits true when every
 * permission asked for is granted: at once when they already are (or below Android 6, where they
 * are granted at install), otherwise after the system dialog has answered, through a headless
 * fragment as the library does; false when one is refused.
 */
public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Must be subscribed to on the main thread, since it may show the system dialog.
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(new RequestOnSubscribe(activity, permissions));
    }

    static boolean isGranted(Activity activity, String[] permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    static class RequestOnSubscribe implements Observable.OnSubscribe<Boolean> {
        private final Activity activity;
        private final String[] permissions;

        RequestOnSubscribe(Activity activity, String[] permissions) {
            this.activity = activity;
            this.permissions = permissions;
        }

        @Override
        public void call(Subscriber<? super Boolean> subscriber) {
            if (isGranted(activity, permissions)) {
                subscriber.onNext(true);
                subscriber.onCompleted();
                return;
            }
            FragmentManager fragmentManager = activity.getFragmentManager();
            PermissionFragment fragment = (PermissionFragment) fragmentManager.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new PermissionFragment();
                fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
                fragmentManager.executePendingTransactions();
            }
            fragment.request(permissions, subscriber);
        }
    }

    /**
     * Asks the system for the permissions and hands the answer to the waiting subscriber.
     */
    public static class PermissionFragment extends Fragment {
        private static final int REQUEST_CODE = 42;
        private Subscriber<? super Boolean> pending;

        void request(String[] permissions, Subscriber<? super Boolean> subscriber) {
            pending = subscriber;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || pending == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
            Subscriber<? super Boolean> subscriber = pending;
            pending = null;
            subscriber.onNext(granted);
            subscriber.onCompleted();
        }
    }
}
