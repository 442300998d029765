/*
 * Keeps the send button of CommenActivity in step with the comment box after every text change.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Lets the comment be sent only when it has text.
 */
class CommentTextWatcher implements TextWatcher {
    final CommenActivity activity;

    CommentTextWatcher(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The text is trimmed first, so a box holding only spaces, such as "   ", has length 0 and
        // sending stays off.
        activity.sendImage.setEnabled(s.toString().trim().length() > 0);
    }
}
