/*
 * Switches the perspective screen to vertical mode. It clears the horizontal and free highlights
 * and makes vertical the only true flag. It shows the hint and type labels reset to +0, then
 * resets the slider before recomputing points.
 */
package com.garvenor.tool.module.perspective.activity;

import android.graphics.Color;
import android.view.View;

import com.welrodor.xcommon.utils.ImageSaver;

class VerticalModeClickListener implements View.OnClickListener {
    final PerspectiveActivity activity;
    VerticalModeClickListener(PerspectiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The fully transparent #00ffffff removes any highlight background from the horizontal and
        // free buttons.
        activity.horizontalLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
        activity.freeLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
        activity.horizontalMode = false;
        activity.verticalMode = true;
        activity.freeMode = false;
        activity.hintText.setVisibility(View.VISIBLE);
        activity.typeLayout.setVisibility(View.VISIBLE);
        activity.hintText.setVisibility(View.VISIBLE);
        activity.hintText.setText("垂直   +" + 0);
        activity.typeText.setText("垂直");
        activity.numText.setText("+ " + 0);
        // As in horizontal mode, the slider goes back to 125 dp via ImageSaver.dpToPx, and
        // seekBarCanvas is redrawn with that value before updatePoints runs.
        activity.seekBarValue = ImageSaver.dpToPx(activity,125.0F);
        activity.seekBarCanvas.update(activity.seekBarRect, activity.seekBarValue);
        activity.updatePoints();
    }
}
