package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' "repairable" exception (Play services are not served); the
 * first commit calls it by its obfuscated name. a() is the connection status code.
 */
public final class e_2 extends Exception {
    private final int connectionStatusCode;

    public e_2(int connectionStatusCode) {
        this.connectionStatusCode = connectionStatusCode;
    }

    public int a() {
        return connectionStatusCode;
    }
}
