/*
 * Installs or updates the security provider through Google Play services on a background thread,
 * then reports the outcome to the listener on the main thread. A result of 0 matches
 * ConnectionResult.SUCCESS; any other code goes with a resolution intent.
 */
package com.google.android.gms.d;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

/**
 * Reports 0 when ProviderInstaller.installIfNeeded returns normally, otherwise the code carried by
 * the thrown GooglePlayServicesRepairableException or GooglePlayServicesNotAvailableException.
 */
final class b_2 extends AsyncTask<Void, Void, Integer> {

    /**
     * Kept for both phases: installIfNeeded uses it on the worker thread and the error intent uses
     * it afterwards.
     */
    final Context context;
    final ProviderInstaller.ProviderInstallListener listener;

    b_2(Context context, ProviderInstaller.ProviderInstallListener listener) {
        this.context = context;
        this.listener = listener;
    }

    protected Integer doInBackground(Void[] params) {
        try {
            ProviderInstaller.installIfNeeded(this.context);
        } catch (GooglePlayServicesRepairableException e) {
            return e.getConnectionStatusCode();
        } catch (GooglePlayServicesNotAvailableException e) {
            return e.errorCode;
        }
        return 0;
    }

    protected void onPostExecute(Integer result) {
        if (result == 0) {
            this.listener.onProviderInstalled();
        } else {
            // getErrorResolutionIntent returns null when the code has no resolution, so the
            // listener may receive a null intent; the "pi" argument is passed unchanged.
            Intent i = GoogleApiAvailability.getInstance().getErrorResolutionIntent(this.context, result, "pi");
            this.listener.onProviderInstallFailed(result, i);
        }
    }
}
