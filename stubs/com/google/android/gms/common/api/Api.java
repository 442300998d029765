package com.google.android.gms.common.api;

/**
 * Stand-in for a Google Play services API key (Play services are not served): it only names the
 * API that a GoogleApiClient is built with.
 */
public final class Api {
    final String name;

    public Api(String name) {
        this.name = name;
    }
}
