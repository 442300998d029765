/*
 * Screen that shows activity_moji and wires two buttons: one opens the store listing through
 * MojiDownloadClickListener, and the other goes back through MojiBackClickListener. Both listeners
 * are attached in initData, after the base class's initData has run.
 */
package com.garvenor.tool.module.moji;

import android.os.Bundle;

import com.garvenor.tool.R;
import com.welrodor.xcommon.activity.BaseActivity;

public class MojiActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moji);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initData() {
        super.initData();
        findViewById(R.id.btn_download).setOnClickListener(new MojiDownloadClickListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new MojiBackClickListener(this));
    }
}
