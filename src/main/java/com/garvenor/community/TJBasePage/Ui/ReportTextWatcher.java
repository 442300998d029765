/*
 * Trims the report's free-text input once it passes 50 characters and keeps a counter in
 * countView. onTextChanged stores the text, and afterTextChanged, which runs after it for the same
 * edit, uses that text to pick the edit_report_red or edit_report_grey look.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.garvenor.community.R;

class ReportTextWatcher implements TextWatcher {
    final ReportActivity activity ;
    ReportTextWatcher(ReportActivity reportActivity) {
        this.activity = reportActivity;
    }
    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The counter adds reportCount to the typed length; for example, a reportCount of 10 with
        // 5 characters typed shows 15.
        int length = activity.reportCount + s.length();
        activity.countView.setText(String.valueOf(length));
        selectionStart = activity.opinionInput.getSelectionStart();
        selectionEnd = activity.opinionInput.getSelectionEnd();
        // When the text passes 50 characters, everything from one before the selection start to
        // the selection end is deleted. With the cursor at 51 after typing a 51st character, index
        // 50 goes and the length is back to 50.
        if (lastText.length() > 50) {
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionEnd;
            activity.opinionInput.setText(s);
            activity.opinionInput.setSelection(tempSelection);
            // These color changes come after setText because that call runs this watcher again on
            // the shortened text, which applies the grey set. Setting the red set afterwards makes
            // it the one that stays.
            activity.elseLayout.setBackgroundResource(R.drawable.edit_report_red);
            activity.contentView.setTextColor(Color.parseColor("#fa2d4c"));
            activity.countView.setTextColor(Color.parseColor("#fa2d4c"));
            activity.titleView.setTextColor(Color.parseColor("#fa2d4c"));
        } else {
            activity.elseLayout.setBackgroundResource(R.drawable.edit_report_grey);
            activity.contentView.setTextColor(Color.parseColor("#999999"));
            activity.countView.setTextColor(Color.parseColor("#999999"));
            activity.titleView.setTextColor(Color.parseColor("#999999"));
        }
    }
}
