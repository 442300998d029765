/*
 * TextWatcher for NoticeChangeActivity's signatureInput that shows a character count and holds the
 * text to about 50 characters. onTextChanged keeps the latest text. afterTextChanged then updates
 * numberView, removes the character just typed once that text is longer than 50, and recolours the
 * count and the title.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class NoticeTextWatcher implements TextWatcher {

    final NoticeChangeActivity activity;

    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;

    NoticeTextWatcher(NoticeChangeActivity activity) {
        this.activity = activity;
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        // lastText holds the live sequence passed in, so by afterTextChanged it reflects the
        // current content.
        lastText = s;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        int count = 0;
        // The shown count adds activity.charCount to the current length. For example, charCount 0
        // with 12 characters typed shows 12.
        count = activity.charCount + s.length();
        // 开始数字颜色
        activity.numberView.setText(String.valueOf(count) + "");

        selectionStart = activity.signatureInput.getSelectionStart();
        selectionEnd = activity.signatureInput.getSelectionEnd();

        // 超过50个字时删掉刚输入的字并标红
        if (lastText.length() > 50)
        {
            // The deleted range starts one before the selection start and ends at the selection
            // end. With the cursor at 51 after a typed character, this removes that character and
            // leaves 50.
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionEnd;
            Editable etable = activity.signatureInput.getText();
            Selection.setSelection(etable, etable.length());

            activity.numberView.setTextColor(Color.parseColor("#fa2d4c"));
            activity.titleView.setTextColor(Color.parseColor("#fa2d4c"));
        }
        else
        {
            activity.numberView.setTextColor(Color.parseColor("#999999"));
            activity.titleView.setTextColor(Color.parseColor("#999999"));
        }
    }


}
