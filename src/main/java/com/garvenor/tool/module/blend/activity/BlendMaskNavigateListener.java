/*
 * Prepares the mask screen from the blend screen. It freezes the view's current transform and
 * transparency into activity fields, renders a high-quality blend off the view from those values,
 * stores it on tjBitmap and opens MaskActivity with the same numbers as extras. The scale, degree
 * and translate fields it writes are the ones BlendApplyTransformRunnable reads to restore the
 * view.
 */
package com.garvenor.tool.module.blend.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;
import com.garvenor.imageprocessingkit.oldkits.ImageBlender;
import com.garvenor.tool.module.mask.activity.MaskActivity;
import com.welrodor.xcommon.utils.ImageSaver;

class BlendMaskNavigateListener implements View.OnClickListener {
    private final BlendActivity activity;

    BlendMaskNavigateListener(BlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Buttons are disabled before the render below; nothing in this listener turns them back
        // on.
        activity.disableButtons();
        activity.tjBitmap.setBackBitmap(activity.baseBitmap);
        // These four reads must come before backCastingForeWithParameters, which takes scale,
        // degree and translate from the fields rather than from the view.
        activity.scale = activity.blendView.getAbsoluteScale();
        activity.degree = activity.blendView.getAbsoluteDegree();
        activity.translate = activity.blendView.getAbsoluteTranslate();
        activity.transparency = activity.blendView.getTransparencyValue();

        // 按当前缩放、角度、位移处理图像
        Bitmap base = ImageBasicOperation.backCastingForeWithParameters(activity.baseBitmap,
                activity.blendBitmap, activity.scale, activity.degree, activity.translate.x,
                activity.translate.y);

        // 做混合
        Bitmap mixture = new ImageBlender().getHQBlend(base, ImageSaver.loadBitmap(activity.tjBitmap.getForeground()),
                activity.mode);
        // The blended bitmap travels on tjBitmap, not in the intent; only the numeric transform
        // and transparency go as extras.
        activity.tjBitmap.setBlendBitmap(mixture);

        Intent intent = new Intent(activity, MaskActivity.class);
        // fromBlend marks this launch; BoxBlendMaskNavigateListener sends the same numeric extras
        // but leaves this flag out.
        intent.putExtra("fromBlend", true);
        intent.putExtra("scale", activity.scale);
        intent.putExtra("degree", activity.degree);
        intent.putExtra("translate_x", activity.translate.x);
        intent.putExtra("translate_y", activity.translate.y);
        intent.putExtra("transparency", activity.transparency);
        // Request code 200 here and 300 in the box-blend path let the results of the two launches
        // be told apart.
        activity.startActivityWithInfoForResult(intent, 200);
    }
}
