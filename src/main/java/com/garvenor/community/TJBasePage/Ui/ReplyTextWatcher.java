package com.garvenor.community.TJBasePage.Ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Lets the reply be sent only when it has text or a picked image.
 */
class ReplyTextWatcher implements TextWatcher {
    final ThemereplyActivity activity;

    ReplyTextWatcher(ThemereplyActivity activity) {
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
        activity.sendButton.setEnabled(s.toString().trim().length() > 0 || activity.hasPickedImage);
    }
}
