/*
 * Switches the perspective screen to free mode. It highlights freeLayout, clears the other two,
 * and makes freeMode the only true flag. It also hides the hint and type labels and routes canvas
 * touches to PanTouchListener before updating points.
 */
package com.garvenor.tool.module.perspective.activity;

import android.graphics.Color;
import android.view.View;

import com.garvenor.tool.R;

class PanModeClickListener implements View.OnClickListener {
    final PerspectiveActivity activity;
    PanModeClickListener(PerspectiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.freeLayout.setBackground(activity.getResources().getDrawable(R.drawable.perspective_checked));
        activity.verticalLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
        activity.horizontalLayout.setBackgroundColor(Color.parseColor("#00ffffff"));
        activity.horizontalMode = false;
        activity.verticalMode = false;
        activity.freeMode = true;
        // INVISIBLE rather than GONE keeps the views' layout space, so the surrounding views do
        // not shift.
        activity.hintText.setVisibility(View.INVISIBLE);
        activity.typeLayout.setVisibility(View.INVISIBLE);
        activity.canvasView.setOnTouchListener(new PanTouchListener(this));
        activity.updatePoints();
    }
}
