/*
 * Hands the shown theme's ids, stsh, file and image base, plus the editor's class name, to a
 * TemplateLoader and runs it; the theme is the one at the activity's currentPosition.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.view.View;

import com.garvenor.community.tjxmlutil.TemplateLoader;

/**
 * Copies the theme shown into the layer editor, unless its author made it not copyable ("0").
 */
class CopyClickListener implements View.OnClickListener {
    final ThemeActivity activity;

    CopyClickListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any shareStatus other than "0" lets the copy go ahead, null included, since "0".equals
        // never dereferences the field.
        if (!"0".equals(activity.shareStatus)) {
            new TemplateLoader(activity, activity.topicId, activity.themeId, activity.userId,
                    activity.themeList.get(activity.currentPosition).getStsh(),
                    activity.themeList.get(activity.currentPosition).getFile(), activity.baseImageUrl,
                    "com.garvenor.tool.module.layer.activity.LayerActivity").execute();
        }
    }
}
