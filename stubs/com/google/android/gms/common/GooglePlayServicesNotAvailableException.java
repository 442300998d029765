package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' "not available" exception (Play services are not served).
 */
public final class GooglePlayServicesNotAvailableException extends Exception {
    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        this.errorCode = errorCode;
    }
}
