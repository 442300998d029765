package com.welrodor.xcommon.tjbitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;
import com.welrodor.xcommon.GlobalConfig;
import com.welrodor.xcommon.utils.ImageSaver;

import java.util.ArrayList;
import java.util.List;

/**
 * An image stored in the image directory under its Info (see Info for the files of each type).
 * Every change is written through to those files at once, so the Info handed to the next screen
 * opens what this one saved. A TJBitmap made from an Info reads its files when first asked.
 * <p>
 * The image has a colour part (the file "rgba"+title), a mask (channels 0..2 are alphas; a type 2
 * file, derived from the alpha of a type 1 source, all white for type 0) and their composite, the
 * colour with the mask's alpha. A screen may also leave a back image (shown under this one) and a
 * fore image for the next screen, kept as "back"+title+".png" and "fore"+title+".png".
 */
public class TJBitmap {
    private final Context context;
    private Info info;
    private Bitmap image;
    private Bitmap mask;
    private Bitmap composite;
    private Bitmap back;
    private Bitmap fore;
    private String userId;
    private String authorId;
    /** Composites set by setBitmap, for undo, redo and reset; the first is the one loaded. */
    private final List<Bitmap> history = new ArrayList<Bitmap>();
    private int historyIndex = -1;

    public TJBitmap(Bitmap bitmap, int type) {
        this(GlobalConfig.appContext, bitmap, type);
    }

    public TJBitmap(Context context, Bitmap bitmap, int type) {
        this.context = context.getApplicationContext();
        this.info = new Info(ImageSaver.createFileName(), type);
        this.image = bitmap;
        persist();
    }

    /**
     * A type 2 image of the colour and the alpha (or mask) image; preview is the composite the
     * caller already has.
     */
    public TJBitmap(Bitmap preview, Bitmap color, Bitmap alpha) {
        this.context = GlobalConfig.appContext;
        this.info = new Info(ImageSaver.createFileName(), 2);
        this.image = color;
        this.mask = alpha;
        this.composite = preview;
        persist();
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

    public Info toInfo() {
        return getInfo();
    }

    public Info getMeta() {
        return getInfo();
    }

    /**
     * Opens another stored image in this holder.
     */
    public void setInfo(Info info) {
        this.info = info;
        release();
    }

    public void setUserIds(String userId, String authorId) {
        this.userId = userId;
        this.authorId = authorId;
    }

    public String getImageName() {
        return "rgba" + info.getTitle() + (info.getType() == 1 ? ".png" : ".jpg");
    }

    public String getMaskName() {
        return "mask" + info.getTitle() + ".jpg";
    }

    /**
     * The path of the colour file.
     */
    public String getForeground() {
        return ImageSaver.getSaveDir(context) + getImageName();
    }

    /**
     * Reads the files now, so that later getters don't.
     */
    public void prepare() {
        getMaskBitmap();
        getBitmap();
    }

    public void init() {
        prepare();
    }

    public void load() {
        prepare();
    }

    /**
     * Writes the images held in memory to this image's files.
     */
    public void persist() {
        String title = info.getTitle();
        if (image != null) {
            if (info.getType() == 1) {
                ImageSaver.savePng(context, image, "rgba" + title);
            } else {
                ImageSaver.saveJpg(context, image, "rgba" + title);
            }
        }
        if (info.getType() == 2 && mask != null) {
            ImageSaver.saveJpg(context, mask, "mask" + title);
        }
        if (back != null) {
            ImageSaver.savePng(context, back, "back" + title);
        }
        if (fore != null) {
            ImageSaver.savePng(context, fore, "fore" + title);
        }
    }

    public void save() {
        persist();
    }

    /**
     * Drops the images held in memory; the files stay. Bitmaps handed out stay usable.
     */
    public void release() {
        image = null;
        mask = null;
        composite = null;
        back = null;
        fore = null;
        history.clear();
        historyIndex = -1;
    }

    public void recycle() {
        release();
    }

    public void clear() {
        release();
    }

    /**
     * A new stored image with a new title and the same content.
     */
    public TJBitmap copy() {
        Bitmap colour = getImageBitmap();
        TJBitmap copy = new TJBitmap(context, colour == null ? null : colour.copy(colour.getConfig(), true),
                info.getType());
        if (info.getType() == 2) {
            copy.setMaskBitmap(getMaskBitmap());
        }
        return copy;
    }

    public TJBitmap duplicate() {
        return copy();
    }

    /**
     * The colour file as stored: opaque for types 0 and 2, the source with alpha for type 1.
     */
    public Bitmap getImageBitmap() {
        if (image == null) {
            image = ImageSaver.loadBitmap(context, getImageName());
        }
        return image;
    }

    /**
     * The colour without alpha.
     */
    public Bitmap getRgbBitmap() {
        Bitmap colour = getImageBitmap();
        if (info.getType() == 1 && colour != null) {
            return ImageBasicOperation.getRgbaImageWithSource(colour);
        }
        return colour;
    }

    public Bitmap getRgbaBitmap() {
        return getRgbBitmap();
    }

    public Bitmap getColorBitmap() {
        return getRgbBitmap();
    }

    public Bitmap getOriginalBitmap() {
        return getRgbBitmap();
    }

    public Bitmap getDisplayBitmap() {
        return getRgbBitmap();
    }

    public Bitmap getFirstBitmap() {
        return getRgbBitmap();
    }

    /**
     * The mask: the stored one of type 2, the source's alpha in every channel for type 1, all
     * white for type 0.
     */
    public Bitmap getMaskBitmap() {
        if (mask == null) {
            if (info.getType() == 2) {
                mask = ImageSaver.loadBitmap(context, getMaskName());
            } else if (getImageBitmap() != null) {
                if (info.getType() == 1) {
                    mask = ImageBasicOperation.getMaskImageWithSource(image);
                } else {
                    mask = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
                    new Canvas(mask).drawRGB(255, 255, 255);
                }
            }
        }
        return mask;
    }

    public Bitmap getAlphaBitmap() {
        return getMaskBitmap();
    }

    public Bitmap getResultBitmap() {
        return getMaskBitmap();
    }

    public Bitmap getSecondBitmap() {
        return getMaskBitmap();
    }

    /**
     * Channel index of the mask as an alpha image.
     */
    public Bitmap getMaskChannel(int index) {
        return ImageBasicOperation.readMaskchannelWithIndex(getMaskBitmap(), index);
    }

    /**
     * The fore image a screen left for the next, else the mask.
     */
    public Bitmap getOriginalMask() {
        if (fore == null) {
            fore = ImageSaver.loadBitmap(context, "fore" + info.getTitle() + ".png");
        }
        return fore != null ? fore : getMaskBitmap();
    }

    /**
     * The composite: the colour with the mask's alpha (the stored source for types 0 and 1).
     */
    public Bitmap getBitmap() {
        if (composite == null) {
            if (info.getType() == 2) {
                if (getImageBitmap() != null && getMaskBitmap() != null) {
                    composite = ImageBasicOperation.combineRgbAndMask(image, mask);
                }
            } else {
                composite = getImageBitmap();
            }
        }
        if (historyIndex < 0 && composite != null) {
            history.add(composite);
            historyIndex = 0;
        }
        return composite;
    }

    public Bitmap getBaseBitmap() {
        return getBitmap();
    }

    public Bitmap getPreviewBitmap() {
        return getBitmap();
    }

    /**
     * The back image a screen left for the next, else the composite.
     */
    public Bitmap getSourceBitmap() {
        if (back == null) {
            back = ImageSaver.loadBitmap(context, "back" + info.getTitle() + ".png");
        }
        return back != null ? back : getBitmap();
    }

    /**
     * Replaces the composite, kept for undo: type 2 stores its colour and its alpha as the mask.
     */
    public void setBitmap(Bitmap bitmap) {
        getBitmap();
        while (history.size() > historyIndex + 1) {
            history.remove(history.size() - 1);
        }
        history.add(bitmap);
        historyIndex = history.size() - 1;
        show(bitmap);
    }

    private void show(Bitmap bitmap) {
        composite = bitmap;
        if (info.getType() == 2) {
            image = ImageBasicOperation.getRgbaImageWithSource(bitmap);
            mask = ImageBasicOperation.getMaskImageWithSource(bitmap);
        } else {
            image = bitmap;
            mask = null;
        }
        persist();
    }

    public void undo() {
        getBitmap();
        if (historyIndex > 0) {
            show(history.get(--historyIndex));
        }
    }

    public void redo() {
        if (historyIndex >= 0 && historyIndex < history.size() - 1) {
            show(history.get(++historyIndex));
        }
    }

    /**
     * Back to the composite first loaded, dropping the history and any back and fore images.
     */
    public void reset() {
        if (historyIndex > 0) {
            show(history.get(0));
        }
        if (!history.isEmpty()) {
            Bitmap first = history.get(0);
            history.clear();
            history.add(first);
            historyIndex = 0;
        }
        back = null;
        fore = null;
    }

    /**
     * Replaces the mask; a type 0 or 1 image becomes type 2 (its colour and this mask).
     */
    public void setMaskBitmap(Bitmap maskBitmap) {
        if (info.getType() != 2) {
            image = getRgbBitmap();
            info = new Info(info.getTitle(), 2);
        }
        mask = maskBitmap;
        composite = null;
        persist();
    }

    public void setMask(Bitmap maskBitmap) {
        setMaskBitmap(maskBitmap);
    }

    public void setTempMask(Bitmap maskBitmap) {
        setMaskBitmap(maskBitmap);
    }

    public void setSecondBitmap(Bitmap maskBitmap) {
        setMaskBitmap(maskBitmap);
    }

    /**
     * Makes sure a mask is stored, so a screen can edit one of its channels.
     */
    public void prepareMask() {
        setMaskBitmap(getMaskBitmap());
    }

    /**
     * The alpha image becomes every channel of the mask.
     */
    public void setAlphaBitmap(Bitmap alphaBitmap) {
        setMaskBitmap(alphaBitmap);
    }

    /**
     * Replaces the colour and keeps the mask.
     */
    public void setFirstBitmap(Bitmap colour) {
        getMaskBitmap();
        if (info.getType() == 1) {
            info = new Info(info.getTitle(), 2);
        }
        image = colour;
        composite = null;
        persist();
    }

    /**
     * Replaces colour and mask together: the result is type 2.
     */
    public void updateImages(Bitmap colour, Bitmap maskBitmap) {
        info = new Info(info.getTitle(), 2);
        image = colour;
        mask = maskBitmap;
        composite = null;
        persist();
    }

    public void setBitmaps(Bitmap colour, Bitmap maskBitmap) {
        updateImages(colour, maskBitmap);
    }

    /**
     * Leaves the image to show under this one for the next screen.
     */
    public void setBackBitmap(Bitmap bitmap) {
        back = bitmap;
        ImageSaver.savePng(context, bitmap, "back" + info.getTitle());
    }

    public void setMosaicBitmap(Bitmap bitmap) {
        setBackBitmap(bitmap);
    }

    /**
     * Leaves the fore image (a blend, or the original colour) for the next screen.
     */
    public void setBlendBitmap(Bitmap bitmap) {
        fore = bitmap;
        ImageSaver.savePng(context, bitmap, "fore" + info.getTitle());
    }

    public void setOriginBitmap(Bitmap bitmap) {
        setBlendBitmap(bitmap);
    }
}
