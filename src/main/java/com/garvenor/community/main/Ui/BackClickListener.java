/*
 * Closes the hosting activity when the back view on FindFragment is tapped.
 */
package com.garvenor.community.main.Ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final FindFragment fragment;

    BackClickListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
