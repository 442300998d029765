/*
 * Screen with a "选择"/"取消" toggle. enterEditMode sets editMode, relabels the toggle "取消" and shows
 * the bottom bar, and exitEditMode reverses all three. The click listeners created in initViews
 * call back into these two methods.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvenor.community.R;
import com.welrodor.xcommon.activity.UMActivity;

public class MyMTActivity extends UMActivity {
    private TextView choiceText;
    private View bottomBar;

    /**
     * Kept in step with the toggle text and the bottom bar's visibility by the two mode methods.
     */
    boolean editMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mt_grid);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.back).setOnClickListener(new MyMTBackClickListener(this));
        choiceText = (TextView) findViewById(R.id.choiceTextView);
        choiceText.setOnClickListener(new EditToggleClickListener(this));
        bottomBar = findViewById(R.id.bottomBar);
    }

    final void exitEditMode() {
        editMode = false;
        choiceText.setText("选择");
        bottomBar.setVisibility(View.GONE);
    }

    final void enterEditMode() {
        editMode = true;
        choiceText.setText("取消");
        bottomBar.setVisibility(View.VISIBLE);
    }
}
