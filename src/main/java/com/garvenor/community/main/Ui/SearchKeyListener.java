/*
 * Key handler on the search field: on an Enter key-down it hides the soft keyboard and runs the
 * activity's search.
 */
package com.garvenor.community.main.Ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchKeyListener implements View.OnKeyListener {
    final SearchTopicActivity activity;
    SearchKeyListener(SearchTopicActivity a) {
        activity = a;
    }
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // 如果输入完成按了enter键
        if (keyEvent.KEYCODE_ENTER == keyCode && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // 键盘收回
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            activity.performSearch();
        }
        // Returning false leaves the event unconsumed, so the key-up and all other keys still
        // reach the field's default handling.
        return false;
    }
}
