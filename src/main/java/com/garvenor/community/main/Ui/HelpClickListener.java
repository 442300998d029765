/*
 * Starts HelpActivity from the owning fragment's context when the view is clicked, with no extras.
 */
package com.garvenor.community.main.Ui;

import android.content.Intent;
import android.view.View;

class HelpClickListener implements View.OnClickListener {
    final FindFragment owner;

    HelpClickListener(FindFragment f) {
        owner = f;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getContext(), HelpActivity.class);
        owner.startActivity(intent);
    }
}
