/*
 * When clicked, shows a full-width help image in a popup over the activity's content view. A tap
 * on the image closes it through HelpPopupDismissClickListener.
 */
package com.garvenor.tool.module.layer.activity;

import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.garvenor.tool.R;
import com.welrodor.xcommon.utils.ImageSaver;

class HelpClickListener implements View.OnClickListener {
    final LayerActivity self;

    HelpClickListener(LayerActivity layerActivity) {
        this.self = layerActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ImageSaver.preventDoubleClick(view);
        ImageView imageView = new ImageView(this.self);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Focusable lets the back key reach the popup.
        PopupWindow popupWindow = new PopupWindow(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // decodeResource builds a new bitmap on each click, so each popup holds its own copy of
        // the image.
        imageView.setImageBitmap(BitmapFactory.decodeResource(this.self.getResources(), R.drawable.add_font_help));
        popupWindow.setContentView(imageView);
        popupWindow.setAnimationStyle(R.style.common_pop_button_anim);
        // Anchoring to android.R.id.content with FILL gravity and zero offsets places the popup
        // over the app's content area.
        popupWindow.showAtLocation((View) this.self.getWindow().getDecorView().findViewById(android.R.id.content), Gravity.FILL, 0, 0);
        // The dismiss listener is attached after the popup is shown. It keeps a reference to this
        // popup so that tapping the image closes it.
        imageView.setOnClickListener(new HelpPopupDismissClickListener(this, popupWindow));
    }
}
