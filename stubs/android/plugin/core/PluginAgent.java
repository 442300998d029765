package android.plugin.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for an injected channel/plugin SDK that no registry serves: it keeps the attached
 * context and logs the hooks, and loads no plug-in.
 */
public class PluginAgent {
    private static final String TAG = "PluginAgent";
    private static Context context;

    public static void attachContext(Context base) {
        context = base;
    }

    public static void handleActivity(Activity activity) {
        Log.d(TAG, "activity " + activity.getClass().getName() + " in " + context);
    }

    public static void handlePackage(Context context, String packageName) {
        Log.d(TAG, "package changed " + packageName);
    }
}
