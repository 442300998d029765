package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.TJUtils.UserCardDialog;

class TopicNameClickListener implements View.OnClickListener {
    final CommenActivity activity;

    TopicNameClickListener(CommenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // A new dialog and listener are created on each tap. The dialog is given the post's author.
        UserCardDialog userCardDialog = new UserCardDialog(activity, activity.postAuthorId);
        userCardDialog.setListener(new TopicNameSelectListener(this));
        userCardDialog.show();
    }
}
