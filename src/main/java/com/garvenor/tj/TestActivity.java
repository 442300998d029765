/*
 * Test screen with four buttons. Three of them pick an image in AlbumMainActivity under request
 * codes 1001, 1002 and 1003, and the fourth opens ShareActivity. On a successful result,
 * onActivityResult reads the parcelable "info" extra and passes it, under the same key, to the
 * outline, mask or mask-with-outline editor.
 */
package com.garvenor.tj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvenor.tool.module.mat.activity.MatMaskActivity;
import com.garvenor.tool.module.mat.activity.MatMaskWithOutlineActivity;
import com.garvenor.tool.module.mat.activity.MatOutlineActivity;
import com.welrodor.xcommon.activity.BaseActivity;
import com.welrodor.xcommon.tjbitmap.Info;

public class TestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        super.initData();

        // These ids come from activity_test, so the lookups rely on setContentView having run in
        // onCreate.
        View btn1 = findViewById(R.id.button7);
        View btn2 = findViewById(R.id.btn_test_mask);
        View btn3 = findViewById(R.id.btn_share);
        View btn4 = findViewById(R.id.btn_test_mask_with_outline);
        btn1.setOnClickListener(new OutlineClickListener(this));
        btn2.setOnClickListener(new MaskClickListener(this));
        btn3.setOnClickListener(new ShareClickListener(this));
        btn4.setOnClickListener(new MaskWithOutlineClickListener(this));
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks and any other result code are ignored, and so are request codes other
        // than 1001 to 1003.
        if (resultCode == Activity.RESULT_OK) {
            // 1001 goes to MatOutlineActivity, 1002 to MatMaskActivity, and 1003 to
            // MatMaskWithOutlineActivity. Each matches the code its click listener used.
            if (requestCode == 1001) {
                Info info = intent.getParcelableExtra("info");
                Intent intent1 = new Intent(this, MatOutlineActivity.class);
                intent1.putExtra("info", info);
                startActivity(intent1);
            } else if (requestCode == 1002) {
                Info info = intent.getParcelableExtra("info");
                Intent intent1 = new Intent(this, MatMaskActivity.class);
                intent1.putExtra("info", info);
                startActivity(intent1);
            } else if (requestCode == 1003) {
                Info info = intent.getParcelableExtra("info");
                Intent intent1 = new Intent(this, MatMaskWithOutlineActivity.class);
                intent1.putExtra("info", info);
                startActivity(intent1);
            }
        }
    }
}
