/*
 * Home screen of the tool app. Six entry views share this activity's onClick, which opens the
 * community, layer, material, blend or emoji screens. The layer flow first opens the album for a
 * result, then starts the layer editor with the returned Info. Back must be pressed twice within 2
 * seconds to exit. The second press cleans the image cache using the saved material file names
 * before finishing.
 */
package com.garvenor.tool;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.garvenor.tool.module.album.activity.AlbumMainActivity;
import com.garvenor.tool.module.blend.activity.BoxBlendActivity;
import com.garvenor.tool.module.layer.activity.LayerActivity;
import com.garvenor.tool.module.mat.activity.MatMainActivity;
import com.garvenor.tool.module.material.myMT.storage.AllMtDao;
import com.garvenor.tool.module.moji.MojiActivity;
import com.welrodor.xcommon.activity.BaseActivity;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.utils.ImageSaver;
import com.welrodor.xcommon.utils.invoke.ActivityClassUtil;
import com.welrodor.xcommon.utils.logging.AppUtils;
import com.welrodor.xcommon.utils.logging.ToastUtils;
import com.welrodor.xcommon.utils.update.UpdateChecker;

import java.util.List;

public class ToolMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the album pick, matched in onActivityResult.
     */
    private final int REQUEST_LAYER = 0xffff;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_main);
    }

    @Override
    protected void initEvents() {
        new UpdateChecker().checkUpdate(getActivity());
    }

    @Override
    protected void initViews() {
        View ivMat = findViewById(R.id.iv_mat);
        View tvLayer = findViewById(R.id.tv_layer);
        View ivSearch = findViewById(R.id.iv_search);
        View ivMine = findViewById(R.id.iv_mine);
        View blendView = findViewById(R.id.tv_blend);
        View emojiView = findViewById(R.id.tv_emoji);
        View helpBtn = findViewById(R.id.btn_help);

        ivMine.setOnClickListener(this);
        ivMat.setOnClickListener(this);
        tvLayer.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        blendView.setOnClickListener(this);
        emojiView.setOnClickListener(this);
        // The help button has its own listener instead of this activity's onClick.
        helpBtn.setOnClickListener(new HelpClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only RESULT_OK results are handled, so a cancelled album pick opens nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LAYER:
                    // The album result carries the picked image as the parcelable "info", and it
                    // is passed on unchanged.
                    Info info = intent.getParcelableExtra("info");
                    launchActivityWithInfo(LayerActivity.class, info);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_search) {
            // 打开tj社区
            launchActivity(ActivityClassUtil.getCommunityMainActivity());
        } else if (v.getId() == R.id.iv_mine) {
            // Opens the same community screen as iv_search, adding toMyTab so the screen can go to
            // the user's tab.
            Intent intent = new Intent(this, ActivityClassUtil.getCommunityMainActivity());
            intent.putExtra("toMyTab", true);
            startActivity(intent);

        } else if (v.getId() == R.id.tv_layer) {
            // 打开layer
            launchActivityForResult(AlbumMainActivity.class, REQUEST_LAYER);

        } else if (v.getId() == R.id.iv_mat) {
            // 打开素材
            launchActivity(MatMainActivity.class);

        } else if (v.getId() == R.id.tv_blend) {
            // 高级融合
            launchActivity(BoxBlendActivity.class);

        } else if (v.getId() == R.id.tv_emoji) {
            // Launches the external emoji app when it is installed and falls back to the built-in
            // MojiActivity otherwise.
            if (AppUtils.isAppInstalled("com.mojishot.app")) {
                AppUtils.launchApp(getContext(), "com.mojishot.app");
            } else {
                launchActivity(MojiActivity.class);
            }
        }
    }

    /**
     * Time of the last first press of back. Starting at 0 makes the first press always show the
     * toast.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at t followed by one at t+1500 exits, while one at t+2500 shows the
            // toast again and resets the time.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.showToast("再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                AllMtDao dao = new AllMtDao(getApplicationContext());
                // The material DAO is closed before the cache call, which receives the stored
                // material file names.
                List<String> resultPaths = dao.queryFileNames();
                dao.close();
                ImageSaver.clearCache(getApplicationContext(), resultPaths);

                finish();
            }
            // Returning true consumes the back key, so the default handling does not close the
            // activity on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
