package com.google.android.gms.security;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

/**
 * Stand-in for Google Play services' security provider installer (Play services are not served).
 * There are no Play services on this device, so installing reports them missing (code 1).
 */
public final class ProviderInstaller {
    static final int SERVICE_MISSING = 1;

    /** Installs the security provider. */
    public static void installIfNeeded(Context context)
            throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        throw new GooglePlayServicesNotAvailableException(SERVICE_MISSING);
    }

    /** The installer's callback: installed, or failed with a code and a resolution. */
    public interface ProviderInstallListener {
        void onProviderInstalled();

        void onProviderInstallFailed(int errorCode, Intent recoveryIntent);
    }
}
