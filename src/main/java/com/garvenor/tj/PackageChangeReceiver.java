/*
 * Broadcast receiver that passes the intent's data URI, as a string, and the receiving context to
 * PluginAgent.handlePackage.
 */
package com.garvenor.tj;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.plugin.core.PluginAgent;

public class PackageChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        String packageName = intent.getDataString();
        PluginAgent.handlePackage(context, packageName);
    }
}
