package com.google.android.gms.appindexing;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for Google App Indexing's index (Play services are not served): the start and end of a
 * viewed page are only logged.
 */
public class AppIndexApi {
    public void start(GoogleApiClient client, Action action) {
        Log.d("AppIndexApi", "start " + action);
    }

    public void end(GoogleApiClient client, Action action) {
        Log.d("AppIndexApi", "end " + action);
    }
}
