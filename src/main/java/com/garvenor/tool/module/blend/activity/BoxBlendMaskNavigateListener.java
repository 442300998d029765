/*
 * Builds the mask screen's input for the box-blend screen. After checking that images are loaded,
 * it captures the view's transform and transparency into activity fields. It then renders a
 * high-quality blend from backBitmap and foreBitmap with blendIndex, stores the result on tjBitmap
 * and opens MaskActivity with the transform and transparency as extras.
 */
package com.garvenor.tool.module.blend.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;
import com.garvenor.imageprocessingkit.oldkits.ImageBlender;
import com.garvenor.tool.module.mask.activity.MaskActivity;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImageSaver;

class BoxBlendMaskNavigateListener implements View.OnClickListener {
    private final BoxBlendActivity activity;

    BoxBlendMaskNavigateListener(BoxBlendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without loaded images, only a toast is shown; no field, bitmap or button state is
        // touched.
        if (!activity.resultFlag) {
            Toast.makeText(activity, "请添加图片", Toast.LENGTH_SHORT).show();
        } else {
            activity.disableButtons();
            // tjBitmap is built from foreBitmap only when it is null; an existing one is kept and
            // reset on the next line.
            if (activity.tjBitmap == null)
                activity.tjBitmap = new TJBitmap(activity.getApplicationContext(), activity.foreBitmap, 0);
            // reset runs on every entry, whether tjBitmap is new or reused, before the back bitmap
            // and blend result are set on it.
            activity.tjBitmap.reset();
            activity.tjBitmap.setBackBitmap(activity.backBitmap);
            // These reads must come before backCastingForeWithParameters, which takes the
            // transform from the fields, not from the view.
            activity.scale = activity.blendView.getAbsoluteScale();
            activity.degree = activity.blendView.getAbsoluteDegree();
            activity.translate = activity.blendView.getAbsoluteTranslate();
            activity.transparency = activity.blendView.getTransparencyValue();

            // 按当前缩放、角度、位移处理图像
            Bitmap base = ImageBasicOperation.backCastingForeWithParameters(activity.backBitmap,
                    activity.foreBitmap, activity.scale, activity.degree, activity.translate.x,
                    activity.translate.y);

            // 做混合
            Bitmap mixture = new ImageBlender().getHQBlend(base, ImageSaver.loadBitmap(activity.tjBitmap.getForeground()),
                    activity.blendIndex);
            // getHQBlend receives blendIndex as its mode, so the menu listeners must keep that
            // index paired with the view's apply call.
            activity.tjBitmap.setBlendBitmap(mixture);

            Intent intent = new Intent(activity, MaskActivity.class);
            intent.putExtra("scale", activity.scale);
            intent.putExtra("degree", activity.degree);
            intent.putExtra("translate_x", activity.translate.x);
            intent.putExtra("translate_y", activity.translate.y);
            intent.putExtra("transparency", activity.transparency);
            // Unlike the plain blend screen, no fromBlend extra is sent, and the request code is
            // 300.
            activity.startActivityWithInfoForResult(intent, 300);
        }
    }
}
