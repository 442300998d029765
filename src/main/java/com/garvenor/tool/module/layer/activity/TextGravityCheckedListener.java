/*
 * Radio group listener for text alignment. The checked button sets the layer's gravity to start,
 * center or end, and the three icons are updated so that only the chosen one shows its selection
 * drawable.
 */
package com.garvenor.tool.module.layer.activity;

import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.garvenor.tool.R;
import com.garvenor.tool.module.layer.view.layer.TextLayerView;

class TextGravityCheckedListener implements RadioGroup.OnCheckedChangeListener {
    /**
     * The three alignment icons. After any handled change, exactly one of them shows its
     * _selection drawable.
     */
    final ImageView gravityLeftImage;
    final ImageView gravityMidImage;
    final ImageView gravityRightImage;
    final Button textMid;
    final Button textRight;
    final TextLayerView tLayer;
    final LayerActivity self;
    final Button textLeft;

    /**
     * The constructor parameters are not in field order: left button, layer, the left, center and
     * right icons, then the center and right buttons. Callers must pass them in this order.
     */
    TextGravityCheckedListener(LayerActivity layerActivity, Button leftButton, TextLayerView textLayerView, ImageView leftImage, ImageView centerImage, ImageView rightImage, Button centerButton, Button rightButton) {
        this.self = layerActivity;
        this.tLayer = textLayerView;
        this.textLeft = leftButton;
        this.gravityLeftImage = leftImage;
        this.gravityMidImage = centerImage;
        this.gravityRightImage = rightImage;
        this.textMid = centerButton;
        this.textRight = rightButton;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Checked ids are compared to each button's view id. An id that matches no button leaves
        // the gravity and icons as they were.
        if (i == this.textLeft.getId()) {
            // Gravity.START and Gravity.END are relative constants that resolve against layout
            // direction, unlike LEFT and RIGHT.
            this.tLayer.setTextGravity(Gravity.START);
            // Each branch sets all three icons, not only the new one. This way the previously
            // selected icon always returns to its plain drawable.
            this.gravityLeftImage.setImageDrawable(this.self.getResources().getDrawable(R.drawable.popup_text_layer_left_justified_selection));
            this.gravityMidImage.setImageDrawable(this.self.getResources().getDrawable(R.drawable.popup_text_layer_center_justified));
            this.gravityRightImage.setImageDrawable(this.self.getResources().getDrawable(R.drawable.popup_text_layer_right_justified));
        } else if (i == this.textMid.getId()) {
            this.tLayer.setTextGravity(Gravity.CENTER);
            this.gravityLeftImage.setImageDrawable(this.self.getResources().getDrawable(R.drawable.popup_text_layer_left_justified));
            this.gravityMidImage.setImageDrawable(this.self.getResources().getDrawable(R.drawable.popup_text_layer_center_justified_selection));
            this.gravityRightImage.setImageDrawable(this.self.getResources().getDrawable(R.drawable.popup_text_layer_right_justified));
        } else if (i == this.textRight.getId()) {
            this.tLayer.setTextGravity(Gravity.END);
            this.gravityLeftImage.setImageDrawable(this.self.getResources().getDrawable(R.drawable.popup_text_layer_left_justified));
            this.gravityMidImage.setImageDrawable(this.self.getResources().getDrawable(R.drawable.popup_text_layer_center_justified));
            this.gravityRightImage.setImageDrawable(this.self.getResources().getDrawable(R.drawable.popup_text_layer_right_justified_selection));
        }
    }
}
