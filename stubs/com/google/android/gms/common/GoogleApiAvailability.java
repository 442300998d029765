package com.google.android.gms.common;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for Google Play services' availability helper (Play services are not served). There
 * are no Play services on this device, so no error has a resolution.
 */
public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** The Intent that resolves an error code, or null when there is none. */
    public Intent getErrorResolutionIntent(Context context, int errorCode, String trackingSource) {
        return null;
    }
}
