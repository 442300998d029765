/*
 * Holds a bitmap and a set of GPUImage filters for nine adjustment types. It shows the bitmap
 * centred in a child ImageView and re-renders it through the filter chain on request. A caller
 * picks a type with setCurrentType and sends a slider value through setParmeter, which stores the
 * value in filterProgressValues and converts it into the matching filter parameter. The caller
 * then calls setFliter to run every filter over the image and show the result combined with the
 * mask bitmap. The ImageView is rebuilt in onSizeChanged, so setImage must come before the view is
 * first sized, and setFliter and setDisplayBitmap only work after that.
 */
package com.garvenor.tool.module.filter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/**
 * Gpu参数调整面板类
 */
public class ImageAdjustView extends RelativeLayout {
    /**
     * Each TYPE_ value is also the index of its slider value in filterProgressValues;
     * TYPE_TEMPERATURE and TYPE_TINT both drive the single white-balance filter.
     */
    public static final int TYPE_BRIGHTNESS = 0;//亮度
    public static final int TYPE_CONTRAST = 1;//对比度
    public static final int TYPE_SATURATION = 2;//饱和度
    public static final int TYPE_TEMPERATURE = 3;//色温
    public static final int TYPE_TINT = 4;//色调
    public static final int TYPE_EXPOSURE = 5;//曝光度
    public static final int TYPE_VIGNETTE = 6;//晕影
    public static final int TYPE_SHARPNESS = 7;//锐化
    public static final int TYPE_HUE = 8;//色相

    /**
     * Space in pixels kept free on each side of the displayed image, so computeDisplaySize
     * subtracts it twice from each view dimension.
     */
    private static final float EDGE_MARGIN = 10.0f;//边距

    /**
     * Null until onSizeChanged first runs, then recreated and centred in this layout on every size
     * change.
     */
    private ImageView imageView;
    private int currentType = TYPE_BRIGHTNESS;// 当前参数调整选中类型(亮度)
    /**
     * Source bitmap that setFliter feeds to the filter chain and that is shown unfiltered after
     * each size change; computeDisplaySize reads its size, so it must be set before layout.
     */
    private Bitmap image;//当前图片

    private GPUImageBrightnessFilter brightnessFilter;
    private GPUImageContrastFilter contrastFilter;
    private GPUImageSaturationFilter saturationFilter;
    private GPUImageWhiteBalanceFilter temperatureFilter;
    private GPUImageExposureFilter exposureFilter;
    private GPUImageVignetteFilter vignetteFilter;
    private GPUImageSharpenFilter sharpnessFilter;
    private GPUImageHueFilter hueFilter;

    private float displayWidth;//展示的宽度
    private float displayHeight;//展示的高度
    private Context context;//上下文

    /**
     * Slider values indexed by TYPE_ constant. The 100 entries map to brightness 0, contrast 1,
     * saturation 1, temperature 5000, tint 0 and exposure 0, and the vignette 100 gives a light
     * border starting at 0.75. Sharpness and hue start at 0.
     */
    private int[] filterProgressValues = {100, 100, 100, 100, 100, 100, 100, 0, 0};

    /**
     * Group order is brightness, contrast, saturation, white balance, exposure, vignette, sharpen,
     * hue; the setters mutate these same instances, so each new value takes effect on the next
     * applyFilters.
     */
    ArrayList<GPUImageFilter> filters = new ArrayList<GPUImageFilter>();

    private Bitmap orRgbaBitmap;// 原图纹理数据属性
    private Bitmap orMaskBitmap;//原图蒙层属性

    public ImageAdjustView(Context context) {
        super(context);
        initFilters(context);
    }

    public ImageAdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFilters(context);
    }

    public ImageAdjustView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFilters(context);
    }

    /**
     * 设置原图纹理数据
     *
     * @param bitmap 原图纹理数据
     */
    public void setOrRgba(Bitmap bitmap) {
        this.orRgbaBitmap = bitmap;
    }

    /**
     * 设置原图蒙层数据
     *
     * @param bitmap 原图蒙层数据
     */
    public void setOrMask(Bitmap bitmap) {
        this.orMaskBitmap = bitmap;
    }

    /**
     * 设置当前处理的图片
     *
     * @param image 要处理的图片
     */
    public void setImage(Bitmap image) {
        this.image = image;
    }

    /**
     * 应用滤镜处理图片
     *
     * @param image 要处理的图片
     * @return 处理后的图片
     */
    public Bitmap applyFilters(Bitmap image) {
        // A fresh GPUImage is built on each call from the context saved in initFilters, and the
        // group wraps the shared filter list, so the output reflects whatever parameters the
        // setters last wrote.
        GPUImage imageProcessor = new GPUImage(context);
        imageProcessor.setImage(image);
        imageProcessor.setFilter(new GPUImageFilterGroup(filters));
        return imageProcessor.getBitmapWithFilterApplied();
    }

    /**
     * 设置当前使用的滤镜类型
     *
     * @param type 当前使用的滤镜类型
     */
    public void setCurrentType(int type) {
        // No range check here; setParmeter later uses this value as an array index, so anything
        // outside 0 to 8 makes it throw ArrayIndexOutOfBoundsException.
        this.currentType = type;
    }

    /**
     * 获取当前使用的滤镜类型
     *
     * @return 当前使用的滤镜类型
     */
    public int getCurrentType() {
        return this.currentType;
    }

    public int[] getFilterProgressValues() {
        // Returns the array itself, so writing into it changes the stored values without updating
        // any filter.
        return filterProgressValues;
    }

    /**
     * 初始化滤镜
     *
     * @param context 上下文
     */
    private void initFilters(Context context) {
        // Kept for applyFilters, which needs it to build GPUImage.
        this.context = context;

        // 初始化亮度滤镜
        brightnessFilter = new GPUImageBrightnessFilter();
        // Each filter is seeded through the same mapping that setParmeter uses, so filter state
        // matches filterProgressValues from the start.
        setBrightness(filterProgressValues[TYPE_BRIGHTNESS]);

        // 初始化对比度滤镜
        contrastFilter = new GPUImageContrastFilter();
        setContrast(filterProgressValues[TYPE_CONTRAST]);

        // 初始化饱和度滤镜
        saturationFilter = new GPUImageSaturationFilter();
        setSaturation(filterProgressValues[TYPE_SATURATION]);

        // 初始化色温和色调滤镜
        temperatureFilter = new GPUImageWhiteBalanceFilter();
        setTemperature(filterProgressValues[TYPE_TEMPERATURE]);
        setTint(filterProgressValues[TYPE_TINT]);

        // 初始化曝光滤镜
        exposureFilter = new GPUImageExposureFilter();
        setExposure(filterProgressValues[TYPE_EXPOSURE]);

        // 初始化晕影滤镜
        vignetteFilter = new GPUImageVignetteFilter();
        // The vignette centre is set only here, at the middle of the image.
        vignetteFilter.setVignetteCenter(new PointF(0.5f, 0.5f)); // 设置中心点
        setVignette(filterProgressValues[TYPE_VIGNETTE]);

        // 初始化锐化滤镜
        sharpnessFilter = new GPUImageSharpenFilter();
        setSharpness(filterProgressValues[TYPE_SHARPNESS]);

        // 初始化色相滤镜
        hueFilter = new GPUImageHueFilter();
        setHue(filterProgressValues[TYPE_HUE]);

        // Temperature and tint share temperatureFilter, so eight filters are added for the nine
        // types.
        filters.add(brightnessFilter);
        filters.add(contrastFilter);
        filters.add(saturationFilter);
        filters.add(temperatureFilter);
        filters.add(exposureFilter);
        filters.add(vignetteFilter);
        filters.add(sharpnessFilter);
        filters.add(hueFilter);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBackgroundColor(Color.TRANSPARENT);
        // Logs the size of the ImageView created in onSizeChanged.
        Log.i("testgpuImageView宽和高:", imageView.getWidth() + "--" + imageView.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Log.i("testonLayout:", getWidth() + "--" + getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //计算图片展示的宽和高
        computeDisplaySize();
        Log.i("testonSizeChanged:", getWidth() + "--" + getHeight());
        //设置image属性
        removeView(imageView);
        imageView = new ImageView(getContext());
        LayoutParams params = new LayoutParams((int) displayWidth, (int) displayHeight);
        params.addRule(CENTER_IN_PARENT);
        this.addView(imageView, params);
        //渲染图像到视图中
        imageView.setImageBitmap(image);
    }

    /**
     * 计算图片展示的宽和高
     */
    private void computeDisplaySize() {
        //获取当前图片的宽和高
        float cwidth = image.getWidth();
        float cheight = image.getHeight();
        this.displayWidth = 0;
        this.displayHeight = 0;
        // Images relatively wider than the view less 10 px per side fill that width, the others
        // fill that height. Example: a 1080x1500 view and a 2000x1000 image give 1060x530.
        if (cwidth / cheight > (this.getWidth() - EDGE_MARGIN * 2) / (this.getHeight() - EDGE_MARGIN * 2)) {
            displayWidth = this.getWidth() - EDGE_MARGIN * 2;
            displayHeight = cheight / cwidth * displayWidth;
        } else {
            displayHeight = this.getHeight() - EDGE_MARGIN * 2;
            displayWidth = cwidth / cheight * displayHeight;
        }
    }

    /**
     * 设置滤镜
     */
    public void setFliter(GPUImageFilter filter) {
        // Runs every filter over image, then passes the result together with orMaskBitmap to
        // combineRgbAndMask and shows what it returns; image and imageView must both be set.
        Bitmap mbitmap = applyFilters(image);
        imageView.setImageBitmap(ImageBasicOperation.combineRgbAndMask(mbitmap, this.orMaskBitmap));
    }

    /**
     * 设置图片
     */
    public void setDisplayBitmap(Bitmap mbitmap) {
        imageView.setImageBitmap(mbitmap);
    }

    /**
     * 根据参数类型设置当前使用的滤镜参数
     */
    public void setParmeter(int value) {
        // The raw value is stored first so getFilterProgressValues reflects it, then it is
        // converted for the filter chosen by currentType; nothing is redrawn until setFliter runs.
        filterProgressValues[currentType] = value;
        switch (currentType) {
            case TYPE_BRIGHTNESS:
                setBrightness(value);
                break;
            case TYPE_CONTRAST:
                setContrast(value);
                break;
            case TYPE_SATURATION:
                setSaturation(value);
                break;
            case TYPE_TEMPERATURE:
                setTemperature(value);
                break;
            case TYPE_TINT:
                setTint(value);
                break;
            case TYPE_EXPOSURE:
                setExposure(value);
                break;
            case TYPE_VIGNETTE:
                setVignette(value);
                break;
            case TYPE_SHARPNESS:
                setSharpness(value);
                break;
            case TYPE_HUE:
                setHue(value);
                break;
        }
    }

    /**
     * 设置亮度滤镜
     *
     * @param value 预设值
     */
    private void setBrightness(int value) {
        // Value 100 maps to 0, and every 5 steps move brightness by 0.01, so 150 gives 0.1 and 0
        // gives -0.2.
        brightnessFilter.setBrightness((value - 100) / 500.0f);
    }

    /**
     * 设置对比度滤镜
     */
    private void setContrast(int value) {
        // 100 gives 1.0, 0 gives 0.5 and 200 gives 1.5.
        float f = (float) value / 200.0f + 0.5f;
        contrastFilter.setContrast(f);
    }

    /**
     * 设置饱和度灵镜
     */
    private void setSaturation(int value) {
        // 100 gives 1.0 and 0 gives 0.0.
        saturationFilter.setSaturation((float) value / 100.0F);
    }

    /**
     * 设置色温滤镜
     */
    private void setTemperature(int value) {
        // 100 gives 5000 and each step adds 40, so 0 gives 1000 and 200 gives 9000.
        temperatureFilter.setTemperature(1000 + value * 40);
    }

    /**
     * 设置色调滤镜
     */
    private void setTint(int value) {
        // 100 gives tint 0 and each step adds 3, so 0 gives -300 and 200 gives 300.
        temperatureFilter.setTint(-300 + value * 3);
    }

    /**
     * 设置曝光滤镜
     */
    private void setExposure(int value) {
        // 100 gives exposure 0, 0 gives -1 and 200 gives 1.
        exposureFilter.setExposure((float) value / 100.0f - 1.0f);
    }

    /**
     * 设置晕影滤镜
     */
    private void setVignette(int value) {
        // Values of 100 and above (f at least 0.4) use a light grey border whose start shrinks as
        // the value grows, e.g. 150 gives 0.55. Lower values use a black border whose start grows
        // with the value, e.g. 50 also gives 0.55.
        float f = (float) value / 250.0f;
        if (f >= 0.4) {
            vignetteFilter.setVignetteColor(new float[]{0.9f, 0.9f, 0.9f});
            vignetteFilter.setVignetteStart(1.15f - f);
        } else {
            vignetteFilter.setVignetteColor(new float[]{0, 0, 0});
            vignetteFilter.setVignetteStart(0.35f + f);
        }
    }

    /**
     * 设置锐化滤镜
     */
    private void setSharpness(int value) {
        // 0 gives 0 and 100 gives 2.0.
        sharpnessFilter.setSharpness((float) value / 50.0f);
    }

    /**
     * 设置色相滤镜
     */
    private void setHue(int value) {
        // The value is doubled, so 90 gives 180 and 180 gives 360.
        hueFilter.setHue(2 * value);
    }
}
