/*
 * Base activity that runs the subclass hooks initViews, initData and initEvents, in that order,
 * whenever a layout resource id is set. It also offers helpers for launching activities with an
 * Info extra, covering the content with a touch-swallowing overlay, and showing an exit
 * confirmation. When the album activity is requested with a code of 0xfff0 or higher, the request
 * goes to ImagePicker instead of a plain intent. An OK result for such a code is passed back
 * through ImagePicker to a BaseBitmapResultCallback, which writes the picked image's Info into the
 * result intent.
 */
package com.welrodor.xcommon.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.utils.ImagePicker;
import com.welrodor.xcommon.utils.invoke.ActivityClassUtil;

public abstract class BaseActivity extends UMActivity {

    /**
     * Written by blockTouch, unblockTouch and setTouchBlocked.
     */
    private boolean touchBlocked;
    /**
     * The overlay added by blockTouch, or null when none is attached; the null check lets
     * unblockTouch skip view removal when nothing is blocked.
     */
    private View touchBlockView;


    protected abstract void initViews();
    protected abstract void initEvents();
    protected void initData() {  }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // The hooks run only after the layout is inflated, so initViews can look up its views, and
        // listeners are attached last, after data is loaded. Only this int overload triggers them;
        // setContentView(View) does not.
        initViews();
        initData();
        initEvents();
    }


    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    // Covers the content with a view that swallows all touches
    protected void blockTouch() {
        touchBlocked = true;
        FrameLayout decorView = (FrameLayout) findViewById(android.R.id.content);
        touchBlockView = new View(getContext());
        ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        touchBlockView.setLayoutParams(layoutParams);
        // Added as the last child of the content frame, so it sits above the existing content and
        // receives touches first.
        decorView.addView(touchBlockView);
        // TouchBlocker returns true for every event, so nothing below the overlay receives touches
        // while it is attached.
        touchBlockView.setOnTouchListener(new TouchBlocker(this));

    }

    public void unblockTouch() {
        touchBlocked = false;
        if (touchBlockView != null) {
            FrameLayout decorView = (FrameLayout) findViewById(android.R.id.content);
            decorView.removeView(touchBlockView);
            touchBlockView = null;
        }
    }


    protected void setTouchBlocked(boolean touchBlocked) {
        this.touchBlocked = touchBlocked;
    }


    public void launchActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }


    public void launchActivityForResult(Class<?> clazz, int requestCode) {
        // Example: the album class with code 0xfff5 goes to ImagePicker.requestPickImage; code 10,
        // or any other class, uses a normal startActivityForResult.
        if (clazz.equals(ActivityClassUtil.getAlbumMainActivity()) &&
            requestCode >= 0xfff0) {
            ImagePicker.requestPickImage(getActivity(), requestCode);
        } else {
            Intent intent = new Intent(this, clazz);
            startActivityForResult(intent, requestCode);
        }
    }


    protected void launchActivityWithInfo(Class<?> clazz, Info info) {
        Intent intent = new Intent(this, clazz);
        // Stored under the "info" key, the same key TJActivity.onCreate reads with
        // getParcelableExtra.
        intent.putExtra("info", info);
        startActivity(intent);
    }


    public void launchActivityWithInfoForResult(Class<?> clazz, Info info, int requestCode) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("info", info);
        startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes at or above 0xfff0 are the ones launchActivityForResult hands to ImagePicker;
        // other codes and non-OK results get no extra handling. The callback adds the picked
        // image's Info to this same data intent.
        if (requestCode >= 0xfff0 &&
            resultCode == RESULT_OK) {
            ImagePicker.deliverBitmapFromActivity(getActivity(), data,
                    new BaseBitmapResultCallback(this, data));
        }
    }


    protected void showExitConfirmDialog() {
        // Only the confirm button has ExitConfirmListener, which finishes the activity; the cancel
        // button just closes the dialog.
        new AlertDialog.Builder(this)
                       .setMessage("退出编辑？")
                       .setPositiveButton("确定", new ExitConfirmListener(this))
                       .setNegativeButton("取消", null)
                       .show();
    }
}
