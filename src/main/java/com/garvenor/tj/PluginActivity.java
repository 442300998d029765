/*
 * Activity with no title bar whose onCreate hands itself to PluginAgent.handleActivity. It sets no
 * layout, and its back handler is empty, so the back key cannot close it.
 */
package com.garvenor.tj;

import android.app.Activity;
import android.os.Bundle;
import android.plugin.core.PluginAgent;
import android.support.annotation.Nullable;
import android.view.Window;

public class PluginActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        PluginAgent.handleActivity(this);

    }

    @Override
    public void onBackPressed () {
    }
}
