/*
 * Builds a help dialog entirely in code, with no layout file: a centred black title above each
 * guide image resource in array order, on white inside a ScrollView. The constructor both builds
 * and shows the dialog, so callers only construct it. An empty array leaves just the title.
 */
package com.welrodor.xcommon.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A help dialog: the title above the given guide images, listed in order and scrolled. It shows
 * itself as soon as it is built; back or a touch outside closes it.
 */
public class GuideDialog extends Dialog {

    public GuideDialog(Activity activity, int[] imgs, String title) {
        super(activity);
        // Must be called before setContentView, which the platform requires for window features.
        // It removes the default title bar, so only the title built here shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        // Converts 12 density-independent pixels to screen pixels; at density 2.0 this gives 24 px
        // on every side.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        content.addView(titleView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        for (int img : imgs) {
            ImageView imageView = new ImageView(activity);
            // With full width and wrap_content height, this makes each image's bounds follow its
            // aspect ratio.
            imageView.setAdjustViewBounds(true);
            imageView.setImageResource(img);
            content.addView(imageView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        // A ScrollView takes a single child, so the whole column goes in as one view.
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(content);
        setContentView(scrollView);
        setCanceledOnTouchOutside(true);
        show();
    }
}
