/*
 * List item click handler. A signed-in user gets CommenActivity's item menu for the tapped row,
 * while a user without a UserSession.userId is sent to LoginActivity instead.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvenor.community.TJUtils.LoginActivity;
import com.garvenor.community.TJUtils.UserSession;

class CommenItemClickListener implements AdapterView.OnItemClickListener {
    final CommenActivity activity;

    CommenItemClickListener(CommenActivity activity) {
        this.activity = activity;
    }



    @Override
    public void onItemClick(AdapterView<?> parent,View view,  int position, long id)
    {



        if (UserSession.userId != null) {
            // Both the tapped row view and its adapter position are handed on, so the activity
            // knows which row the menu is for.
            activity.showItemMenu(view, position);
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }

    }
}
