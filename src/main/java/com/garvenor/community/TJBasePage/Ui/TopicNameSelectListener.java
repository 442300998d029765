/*
 * Card listener that TopicNameClickListener attaches to each UserCardDialog it shows. onClick does
 * nothing, and onSelected applies a newly chosen name to CommenActivity.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.TJUtils.UserCardDialog;

class TopicNameSelectListener implements UserCardDialog.CardListener {
    final TopicNameClickListener owner;

    TopicNameSelectListener(TopicNameClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view)
    {
    }

    @Override
    public void onSelected(String name) {
        // A name equal to the current one is ignored, so nothing is redrawn or sent. Otherwise the
        // name is stored, shown after decodeBase64, and requestUpdatePostAuthor() is called.
        if (!owner.activity.userName.equals(name)) {
            owner.activity.userName = name;
            owner.activity.nameText.setText(owner.activity.imageDealUtil.decodeBase64(owner.activity.userName));
            owner.activity.requestUpdatePostAuthor();
        }
    }
}
