/*
 * Reacts to an image load for a template layer. Failure only dismisses the shared TemplateLoader's
 * progress dialog. Success also saves the bitmap, stores a matching Info on the loader and opens
 * the activity whose class name the loader's label holds.
 */
package com.garvenor.community.tjxmlutil;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.view.View;

import com.garvenor.community.TJUtils.UserSession;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.utils.ImageSaver;

import java.util.ArrayList;
import java.util.List;

class ImageLoadedStartListener implements ImageLoadingListener {
    final TemplateLoader state;
    final String fileName;
    final String imageName;

    ImageLoadedStartListener(TemplateLoader state, String fileName, String imageName) {
        this.state = state;
        this.fileName = fileName;
        this.imageName = imageName;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
        state.progressDialog.dismiss();
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        state.progressDialog.dismiss();
        // contains, not endsWith, so ".jpg" anywhere in the name picks JPEG and image type 0;
        // otherwise it is PNG and type 1. For example, fileName "a.jpg" with imageName "shcat"
        // saves "rgbacat" and sets Info("cat", 0), because every "sh" is removed.
        if (fileName.contains(".jpg")) {
            ImageSaver.saveJpg(state.context, bitmap, "rgba" + imageName.replace("sh", ""));
            state.info = new Info(imageName.replace("sh", ""), 0);
        } else {
            ImageSaver.savePng(state.context, bitmap, "rgba" + imageName.replace("sh", ""));
            state.info = new Info(imageName.replace("sh", ""), 1);
        }
        Intent intent = null;
        try {
            // If the label's class cannot be loaded, the method returns after saving and starts
            // nothing.
            intent = new Intent(state.context, Class.forName(state.label));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return;
        }
        // The collect screen takes a one-item list under "infos" plus the session user id. Any
        // other target gets the single Info under "info".
        if (state.label.contains("CollectMTActivity")) {
            List<Info> list = new ArrayList<>();
            list.add(state.info);
            intent.putParcelableArrayListExtra("infos", (ArrayList<? extends Parcelable>) list);
            intent.putExtra("userId", UserSession.userId);
        } else {
            intent.putExtra("info", state.info);
        }
        state.context.startActivity(intent);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
