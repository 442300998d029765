package com.google.android.gms.d;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.d_2;
import com.google.android.gms.common.e_2;

/**
 * Stand-in for Google Play services' security provider installer (Play services are not served);
 * the first commit calls it by its obfuscated names. There are no Play services on this device, so
 * installing reports them missing (code 1), and no error has a resolution.
 */
public final class a_2 {
    static final int SERVICE_MISSING = 1;

    /** Installs the security provider. */
    static void a(Context context) throws e_2, d_2 {
        throw new d_2(SERVICE_MISSING);
    }

    /** The installer's callback: installed, or failed with a code and a resolution. */
    interface a_3 {
        void a();

        void a(int errorCode, Intent recoveryIntent);
    }

    /** The availability helper. */
    static final class b {
        /** The Intent that resolves an error code, or null when there is none. */
        static Intent a(Context context, int errorCode, String trackingSource) {
            return null;
        }
    }
}
