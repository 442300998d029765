package com.google.android.gms.common;

/**
 * Stand-in for Google Play services' "not available" exception (Play services are not served); the
 * first commit calls it by its obfuscated name. a is the error code.
 */
public final class d_2 extends Exception {
    public final int a;

    public d_2(int errorCode) {
        this.a = errorCode;
    }
}
