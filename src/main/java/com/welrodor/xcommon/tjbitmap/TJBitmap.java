package com.welrodor.xcommon.tjbitmap;

import android.content.Context;
import android.graphics.Bitmap;

import com.welrodor.xcommon.GlobalConfig;
import com.welrodor.xcommon.utils.ImageSaver;

/**
 * An image stored in the image directory under its Info (see Info for the files of each type).
 * A TJBitmap made from bitmaps writes its files at once, so its Info can be handed to the next
 * screen; one made from an Info reads them when first asked.
 */
public class TJBitmap {
    private final Context context;
    private Info info;
    private Bitmap bitmap;
    private Bitmap maskBitmap;

    public TJBitmap(Bitmap bitmap, int type) {
        this(GlobalConfig.appContext, bitmap, type);
    }

    public TJBitmap(Context context, Bitmap bitmap, int type) {
        this.context = context.getApplicationContext();
        this.info = new Info(ImageSaver.createFileName(), type);
        this.bitmap = bitmap;
        save();
    }

    public TJBitmap(Info info) {
        this(GlobalConfig.appContext, info);
    }

    public TJBitmap(Context context, Info info) {
        this.context = context.getApplicationContext();
        this.info = info;
    }

    public Info getInfo() {
        return info;
    }

    /**
     * The image: the colour image of types 0 and 2, the source with alpha of type 1.
     */
    public Bitmap getBitmap() {
        if (bitmap == null) {
            bitmap = ImageSaver.loadBitmap(context, getImageName());
        }
        return bitmap;
    }

    public Bitmap getImageBitmap() {
        return getBitmap();
    }

    public Bitmap getSourceBitmap() {
        return getBitmap();
    }

    /**
     * The mask of a type 2 image.
     */
    public Bitmap getMaskBitmap() {
        if (maskBitmap == null) {
            maskBitmap = ImageSaver.loadBitmap(context, getMaskName());
        }
        return maskBitmap;
    }

    public String getImageName() {
        return "rgba" + info.getTitle() + (info.getType() == 1 ? ".png" : ".jpg");
    }

    public String getMaskName() {
        return "mask" + info.getTitle() + ".jpg";
    }

    /**
     * Writes the files of this image's type.
     */
    public void save() {
        if (info.getType() == 1) {
            ImageSaver.savePng(context, bitmap, "rgba" + info.getTitle());
        } else {
            ImageSaver.saveJpg(context, bitmap, "rgba" + info.getTitle());
        }
        if (info.getType() == 2 && maskBitmap != null) {
            ImageSaver.saveJpg(context, maskBitmap, "mask" + info.getTitle());
        }
    }
}
