/*
 * Blend editor that lays a foreground image over a background inside a BlendView and returns the
 * merged result. onCreate builds a white 540x540 base and takes the foreground from the inherited
 * tjBitmap. setupBlendView then puts a new square BlendView into workView and, after delays,
 * re-applies the transform and the mode. Seventeen radio buttons, the slider and the done, album
 * and mask buttons each get a listener that acts back on this activity's package-visible fields.
 * Results under code 100 replace the base image and results under code 200 replace the foreground;
 * each rebuilds the view.
 */
package com.garvenor.tool.module.blend.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;
import com.garvenor.tool.R;
import com.garvenor.tool.module.blend.view.BlendView;
import com.welrodor.xcommon.activity.TJActivity;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.BitmapUtil;

public class BlendActivity extends TJActivity{

    /** 以下的是界面关联量 */
    private static final int MASK_ALL = 0xFFFF;
    BlendView blendView;
    /** 逻辑本地量 */
    Bitmap baseBitmap;
    Bitmap blendBitmap;
    private View maskBtn;

    private View albumBtn;
    private View doneBtn;
    /** 当前混合模式序号 */
    int mode = 0;
    /**
     * Transparency given to each new BlendView, 10 at first; it is reread from the old view before
     * a base image change, so the user's setting survives that rebuild.
     */
    float transparency = 10;
    float scale = 1;
    float degree = 0;
    Point translate = new Point(0, 0);
    private String logTag = "BlendActivity";//日志TAG
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the base class already sees false during its own onCreate.
        loadBitmaps = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blend);
        //视图初始化
        initViews();
    }
    /** 初始化视图 */
    private void initViews() {
        initBase();
        setupBlendView();
        bindListeners();
        SeekBar seekBar =(SeekBar)findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
    }
    /**
     * 载入blend模式下的透明图
     */
    private void loadBlendSource(){
        // Reads channel index 1 of the mask, writes it into index 2 and stores the returned bitmap
        // as the new mask; only after that is the foreground read from tjBitmap and scaled.
        Bitmap bitmap=tjBitmap.getMaskBitmap();
        Bitmap rgb=ImageBasicOperation.writeMaskchannelWithIndex(bitmap,
                ImageBasicOperation.readMaskchannelWithIndex(bitmap,1),2);
        tjBitmap.setMaskBitmap(rgb);
        blendBitmap=BitmapUtil.scaleBitmap(tjBitmap.getBitmap());
    }
    /**
     * 初始化底图（本例设置为空白图）
     */
    private void initBase(){
        // RGB_565 has no alpha, so the default base is an opaque 540x540 white square.
        baseBitmap = Bitmap.createBitmap(540, 540, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(baseBitmap);
        canvas.drawRGB(255, 255, 255);
        // The foreground is loaded here too, so both bitmaps exist before setupBlendView hands
        // them to the view.
        loadBlendSource();
    }
    /** 初始化模式Blend模式控件 */
    private void setupBlendView() {
        // Stops the timer of the view being replaced; removeAllViews below then detaches that view
        // from workView.
        if (blendView != null) {
            blendView.stopTimer();
        }
        blendView = new BlendView(getApplicationContext());
        BlendView blendView = this.blendView;
        // Square view as wide as the display, for example 1080x1080 on a 1080-pixel-wide screen,
        // centred in workView.
        int width=getWindow().getWindowManager().getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        layoutParams.addRule(RelativeLayout.START_OF);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.workView);
        rl.removeAllViews();
        rl.addView(blendView, layoutParams);
        // Transparency and both bitmaps are set on the view before either delayed runnable runs.
        blendView.setTransparencyValue(transparency);
        blendView.setBase(baseBitmap);
        blendView.setBlend(blendBitmap);
        // The handler is created on the main thread. The transform runnable fires about 300 ms
        // later and the mode runnable about 1000 ms later, so the mode is always applied second.
        Handler handler = new Handler();
        handler.postDelayed(new BlendApplyTransformRunnable(this), 300);
        handler.postDelayed(new BlendApplyModeRunnable(this),1000);
    }
    /** 绑定点击事件 */
    private void bindListeners() {
        doneBtn=findViewById(R.id.done);
        doneBtn.setOnClickListener(new BlendRefreshListener(this));

        findViewById(R.id.back).setOnClickListener(new BlendBackListener(this));
        RadioButton button1=(RadioButton) findViewById(R.id.button1);
        // button1 starts checked, and each of the seventeen buttons gets its own listener class.
        button1.setChecked(true);
        RadioButton button2=(RadioButton) findViewById(R.id.button2);
        RadioButton button3=(RadioButton) findViewById(R.id.button3);
        RadioButton button4=(RadioButton) findViewById(R.id.button4);
        RadioButton button5=(RadioButton) findViewById(R.id.button5);
        RadioButton button6=(RadioButton) findViewById(R.id.button6);
        RadioButton button7=(RadioButton) findViewById(R.id.button7);
        RadioButton button8=(RadioButton) findViewById(R.id.button8);
        RadioButton button9=(RadioButton) findViewById(R.id.button9);
        RadioButton button10=(RadioButton) findViewById(R.id.button10);
        RadioButton button11=(RadioButton) findViewById(R.id.button11);
        RadioButton button12=(RadioButton) findViewById(R.id.button12);
        RadioButton button13=(RadioButton) findViewById(R.id.button13);
        RadioButton button14=(RadioButton) findViewById(R.id.button14);
        RadioButton button15=(RadioButton) findViewById(R.id.button15);
        RadioButton button16=(RadioButton) findViewById(R.id.button16);
        RadioButton button17=(RadioButton) findViewById(R.id.button17);
        button1.setOnClickListener(new BlendMenuItem0Listener(this));
        button2.setOnClickListener(new BlendMenuItem1Listener(this));
        button3.setOnClickListener(new BlendMenuItem2Listener(this));
        button4.setOnClickListener(new BlendMenuItem3Listener(this));
        button5.setOnClickListener(new BlendMenuItem4Listener(this));
        button6.setOnClickListener(new BlendMenuItem5Listener(this));
        button7.setOnClickListener(new BlendMenuItem6Listener(this));
        button8.setOnClickListener(new BlendMenuItem7Listener(this));
        button9.setOnClickListener(new BlendMenuItem8Listener(this));
        button10.setOnClickListener(new BlendMenuItem9Listener(this));
        button11.setOnClickListener(new BlendMenuItem10Listener(this));
        button12.setOnClickListener(new BlendMenuItem11Listener(this));
        button13.setOnClickListener(new BlendMenuItem12Listener(this));
        button14.setOnClickListener(new BlendMenuItem13Listener(this));
        button15.setOnClickListener(new BlendMenuItem14Listener(this));
        button16.setOnClickListener(new BlendMenuItem15Listener(this));
        button17.setOnClickListener(new BlendMenuItem16Listener(this));
        albumBtn=findViewById(R.id.albumBtn);
        albumBtn.setOnClickListener(new BlendOpenAlbumListener(this));
        maskBtn=findViewById(R.id.maskBtn);
        maskBtn.setOnClickListener(new BlendMaskNavigateListener(this));
    }
    /** 不可点事件  */
    final void disableButtons(){
        // Only done, mask and album are blocked; onResume makes all three clickable again whenever
        // the activity returns to the front.
        doneBtn.setClickable(false);
        maskBtn.setClickable(false);
        albumBtn.setClickable(false);
    }
    private void enableButtons(){
        doneBtn.setClickable(true);
        maskBtn.setClickable(true);
        albumBtn.setClickable(true);
    }
    @Override
    protected void onResume() {
        super.onResume();
        enableButtons();
    }
    /**
     * 调用上次blend产生的图片
     */
    final void applyBlend(){
        // Takes the mask of the current base and the RGBA form of the view's blended output,
        // stores both in tjBitmap, then finishes with the result.
        Bitmap baseMask= ImageBasicOperation.getMaskImageWithSource(baseBitmap);
        Bitmap rgba=ImageBasicOperation.getRgbaImageWithSource(blendView.getResultImage());
        tjBitmap.updateImages(rgba, baseMask);
        finishWithResult();
    }
    /** 前景相对背景的缩放比例 */
    private float computeScale(Point foreSize, Point backSize) {
        // Example: a 1080-wide back image in a 540-wide background view gives backRatio 2, and a
        // 500-wide fore image in a 250-wide foreground view gives foreRatio 2; with absolute scale
        // 1.5 the result is 2*1.5/2 = 1.5. The views must already be laid out, because a width of
        // 0 makes the ratio infinite.
        float backRatio = backSize.x * 1.0f / blendView.getBackgroundView().getWidth();
        float foreRatio = foreSize.x * 1.0f / blendView.getForegroundView().getWidth();
        return backRatio * blendView.getAbsoluteScale() / foreRatio;
    }
    /** 按指定宽度换算的平移量 */
    private Point computeTranslate(int width) {
        // Converts the view's absolute translation from background-view pixels to the given width.
        // Width 1080 on a 540-wide view gives ratio 2, so (30, -15) becomes (60, -30); the int
        // casts truncate toward zero.
        float ratio = width * 1.0f / blendView.getBackgroundView().getWidth();
        Point point = new Point();
        point.x = (int) (blendView.getAbsoluteTranslate().x * ratio);
        point.y = (int) (ratio * blendView.getAbsoluteTranslate().y);
        return point;
    }
    @Override
    public void finish() {
        // Stops the timer and defers work by 500 ms through BlendInitRunnable. This override never
        // calls Activity.finish, so superFinish below exposes it to the package.
        blendView.stopTimer();
        new Handler().postDelayed(new BlendInitRunnable(this), 500);
    }
    final void superFinish(){super.finish();}

    /** 依赖其它Module的操作 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                /** 更换底图 */
                case 100: {
                    // Code 100: the bitmap is taken from the returned info before the wrapper is
                    // released, and it is scaled only afterwards.
                    TJBitmap baseInfo=new TJBitmap(getApplicationContext(),(Info) data.getParcelableExtra("info"));
                    baseBitmap = baseInfo.getBitmap();
                    baseInfo.release();
                    baseBitmap = BitmapUtil.scaleBitmap(baseBitmap);
                    // Read from the current view before setupBlendView replaces it, so the
                    // slider's value carries over to the new view.
                    transparency = blendView.getTransparencyValue();
                    setupBlendView();
                    break;
                }
                /** 更换混合图片 */
                case 200: {
                    TJBitmap blendInfo=new TJBitmap(getApplicationContext(),(Info) data.getParcelableExtra("info"));
                    // Code 200: the new foreground joins the RGB bitmap with mask channel 2, the
                    // same channel index that loadBlendSource fills.
                    blendBitmap= ImageBasicOperation.combineRgbAndAlpha(blendInfo.getRgbBitmap(),blendInfo.getMaskChannel(2));
                    blendInfo.release();
                    blendBitmap = BitmapUtil.scaleBitmap(blendBitmap);
                    setupBlendView();
                    break;
                }
                default:
                    break;
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is released only after the base class's onDestroy has run.
        blendView.release();
    }
}
