/*
 * Switches MyMTActivity between edit and normal mode on each click. The activity's editMode flag
 * picks exitEditMode or enterEditMode.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

class EditToggleClickListener implements View.OnClickListener {
    final MyMTActivity activity;

    EditToggleClickListener(MyMTActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(this.activity.editMode) {
            this.activity.exitEditMode();
        }
        else {
            this.activity.enterEditMode();
        }
    }
}
