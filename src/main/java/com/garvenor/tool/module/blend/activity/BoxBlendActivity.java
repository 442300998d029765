/*
 * Standalone blend screen with background and foreground thumbnails, a BlendView built from two
 * bundled drawables, and a popup listing seventeen blend modes. onCreate loads and scales the
 * defaults, and rebuildBlendView puts a fresh square BlendView into workView and schedules the
 * transform and mode runnables. setupViews then wires the thumbnails, buttons, slider and popup
 * trigger. The listeners live in this package and act on package-visible fields such as
 * popupWindow, typeBtn, blendView and blendIndex. onActivityResult replaces the foreground or
 * background, shares the merged image, or routes by requestMode; every result it receives makes
 * the buttons clickable again.
 */
package com.garvenor.tool.module.blend.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvenor.tool.R;
import com.garvenor.tool.module.blend.view.BlendView;
import com.welrodor.xcommon.activity.TJActivity;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.BitmapUtil;
import com.welrodor.xcommon.utils.invoke.ActivityClassUtil;
import com.welrodor.xcommon.utils.ImageSaver;

public class BoxBlendActivity extends TJActivity{
    /** request code */
    static final int REQUEST_BACK =101;
    static final int REQUEST_FORE =102;
    /***************** 控件 ***************/
    ImageView foreImageView;
    ImageView backImageView;
    private View exchangeBtn;
    private View maskBtn;
    private View mergeBtn;
    /** blend */
    TextView typeBtn;
    /*** 代码实现弹出 */
    private LinearLayout popupLayout;
    PopupWindow popupWindow;
    ImageView mergeImageView;
    /***************** base data ****************/
    /** back and fore bitmap */
    Bitmap backBitmap;
    Bitmap foreBitmap;
    /** image info */
    TJBitmap backInfo;
    BlendView blendView;

    private static final int MASK_ALL = 0xFFFF;

    /** 当前混合模式序号 */
    int blendIndex = 9;
    float transparency = 20;
    float scale = 1;
    float degree = 0;
    Point translate = new Point(0, 0);
    /** true means result imge false 0 means original image*/
    boolean resultFlag = true;
    /** 标记requestCode*/
    int requestMode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_box_blend);
        // The bitmaps must exist before rebuildBlendView hands them to the view. mergeImageView is
        // still null during this first rebuild, which its null check covers.
        loadDefaultImages();
        rebuildBlendView();
        setupViews();
    }
    /** 初始化控件 */
    private void setupViews() {
        mergeImageView=(ImageView)findViewById(R.id.mergeImageView);
        bindViews();
        SeekBar seekBar;
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        seekBar.setOnSeekBarChangeListener(new BoxBlendSeekBarListener(this));
    }
    /** 绑定点击事件 */
    final void showBlendPopup() {
        // Builds a new focusable popup of 90x350 dp on each call and places its bottom edge at
        // typeBtn's top. If typeBtn sits at y=1500 and the popup is 700 px tall, the popup's top
        // goes to y=800.
        popupLayout = (LinearLayout) View.inflate(getApplicationContext(),
                R.layout.pop_up_window_share, null);
        popupWindow = new PopupWindow(popupLayout, ImageSaver.dpToPx(
                BoxBlendActivity.this, 90), ImageSaver.dpToPx(BoxBlendActivity.this, 350), true);
        LinearLayout popupView =(LinearLayout) View.inflate(getApplicationContext(),
                R.layout.item_blend_popup_window, null);
        popupWindow.setAnimationStyle(R.style.selectblendstyle);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        typeBtn.getLocationOnScreen(location);
        popupWindow.showAtLocation(typeBtn, Gravity.NO_GRAVITY, location[0],
                location[1] - popupWindow.getHeight() );
        // The item layout is added only after the window is shown, and update() then refreshes the
        // shown window.
        popupLayout.addView(popupView);
        popupWindow.update();
        TextView blend_normal=(TextView)popupView.findViewById(R.id.blend_normal);
        TextView blend_darken=(TextView)popupView.findViewById(R.id.blend_darken);
        TextView blend_lighten=(TextView)popupView.findViewById(R.id.blend_lighten);
        TextView blend_mltiply=(TextView)popupView.findViewById(R.id.blend_mltiply);
        TextView blend_colorBurn=(TextView)popupView.findViewById(R.id.blend_colorBurn);
        TextView blend_linerBurn=(TextView)popupView.findViewById(R.id.blend_linerBurn);
        TextView blend_screen=(TextView)popupView.findViewById(R.id.blend_screen);
        TextView blend_colorDodge=(TextView)popupView.findViewById(R.id.blend_colorDodge);
        TextView blend_linearDodge=(TextView)popupView.findViewById(R.id.blend_linearDodge);
        TextView blend_overlay=(TextView)popupView.findViewById(R.id.blend_overlay);
        TextView blend_softLight=(TextView)popupView.findViewById(R.id.blend_softLight);
        TextView blend_hardLight=(TextView)popupView.findViewById(R.id.blend_hardLight);
        TextView blend_vivdLight=(TextView)popupView.findViewById(R.id.blend_vivdLight);
        TextView blend_linearLight=(TextView)popupView.findViewById(R.id.blend_linearLight);
        TextView blend_pinLight=(TextView)popupView.findViewById(R.id.bledn_pinLight);
        TextView blend_difference=(TextView)popupView.findViewById(R.id.blend_difference);
        TextView blend_exclusion=(TextView)popupView.findViewById(R.id.blend_exclusion);
        // Each of the seventeen entries gets its own listener. The entries from linear dodge to
        // pin light dismiss the popup, call the matching BlendView method, relabel typeBtn and set
        // blendIndex.
        blend_normal.setOnClickListener(new BoxBlendMenuItem0Listener(this));
        blend_darken.setOnClickListener(new BoxBlendMenuItem1Listener(this));
        blend_lighten.setOnClickListener(new BoxBlendMenuItem2Listener(this));
        blend_mltiply.setOnClickListener(new BoxBlendMenuItem3Listener(this));
        blend_colorBurn.setOnClickListener(new BoxBlendMenuItem4Listener(this));
        blend_linerBurn.setOnClickListener(new BoxBlendMenuItem5Listener(this));
        blend_screen.setOnClickListener(new BoxBlendMenuItem6Listener(this));
        blend_colorDodge.setOnClickListener(new BoxBlendMenuItem7Listener(this));
        blend_linearDodge.setOnClickListener(new LinearDodgeListener(this));
        blend_overlay.setOnClickListener(new OverlayListener(this));
        blend_softLight.setOnClickListener(new SoftLightListener(this));
        blend_hardLight.setOnClickListener(new HardLightListener(this));
        blend_vivdLight.setOnClickListener(new VividLightListener(this));
        blend_linearLight.setOnClickListener(new LinearLightListener(this));
        blend_pinLight.setOnClickListener(new PinLightListener(this));
        blend_difference.setOnClickListener(new BoxBlendMenuItem15Listener(this));
        blend_exclusion.setOnClickListener(new BoxBlendMenuItem16Listener(this));
    }
    private void bindViews(){
        findViewById(R.id.titleName).setOnClickListener(new BoxBlendImagePickerListener(this));
        backImageView=(ImageView)findViewById(R.id.backImageView);
        backImageView.setOnClickListener(new BoxBlendAlbumGuardListener(this));
        foreImageView=(ImageView)findViewById(R.id.foreImageView);
        foreImageView.setOnClickListener(new BoxBlendAlbumAlwaysListener(this));
        exchangeBtn=findViewById(R.id.exchangeBtn);
        exchangeBtn.setOnClickListener(new BoxBlendSwapImagesListener(this));
        typeBtn=(TextView)findViewById(R.id.typeBtn);
        typeBtn.setOnClickListener(new BoxBlendStartListener(this));
        mergeBtn=findViewById(R.id.mergeBtn);
        mergeBtn.setOnClickListener(new BoxBlendMergeConfirmListener(this));
        maskBtn=findViewById(R.id.maskBtn);
        maskBtn.setOnClickListener(new BoxBlendMaskNavigateListener(this));
        /** return */
        findViewById(R.id.back).setOnClickListener(new BoxBlendBackListener(this));
        findViewById(R.id.shareBtn).setOnClickListener(new BoxBlendSaveListener(this));
    }
    /**
     * Saves the image as a PNG, then opens the share screen with from=0, to=1 and the saved name.
     * The name comes from backInfo once a background has been picked; otherwise it is
     * ImageSaver.createFileName() plus "c0m0". savePng gets the bare name, and ".png" is appended
     * only to the name sent in the intent.
     */
    final void shareResult(Bitmap resultImage){
        Intent intent=new Intent(BoxBlendActivity.this,ActivityClassUtil.getShareActivity());
        intent.putExtra("from", 0);
        intent.putExtra("to", 1);
        String resultName="";
        if(backInfo!=null){
            resultName=backInfo.getInfo().getName();
        }else {
            String randomName= ImageSaver.createFileName();
            resultName=randomName+"c0m0";
        }
        ImageSaver.savePng(getApplicationContext(),resultImage,resultName);
        resultName+=".png";
        intent.putExtra("resultName", resultName);
        startActivity(intent);
    }
    /**
     * 载入默认图片
     */
    private void loadDefaultImages(){
        // Decodes the bundled back and fore drawables and scales each with BitmapUtil before use.
        Resources res = getResources();
        backBitmap = BitmapFactory.decodeResource(res, R.drawable.backblend);
        backBitmap = BitmapUtil.scaleBitmap(backBitmap);
        foreBitmap = BitmapFactory.decodeResource(res, R.drawable.forblend);
        foreBitmap = BitmapUtil.scaleBitmap(foreBitmap);
    }
    /** 组件原素 */
    final void rebuildBlendView(){
        // Every rebuild marks the result as the blended image and hides the merged preview.
        resultFlag = true;/** 返回结果true */
        if (mergeImageView != null) mergeImageView.setVisibility(View.GONE);
        /** 创建blend组建 */
        if(blendView != null)blendView.stopTimer();
        blendView = new BlendView(getApplicationContext());
        BlendView blendView = this.blendView;
        // Square as wide as the display, centred in workView.
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        layoutParams.addRule(RelativeLayout.START_OF);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.workView);
        rl.removeAllViews();
        rl.addView(blendView, layoutParams);
        blendView.setTransparencyValue(transparency);
        blendView.setBase(backBitmap);
        blendView.setBlend(foreBitmap);
        // The transform runnable fires about 300 ms later and the mode runnable about 1000 ms
        // later, both on the main looper.
        Handler handler = new Handler();
        handler.postDelayed(new BoxBlendApplyTransformRunnable(this), 300);
        handler.postDelayed(new BoxBlendApplyModeRunnable(this), 1000);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        enableButtons();
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                // Codes 200 and 300 both set the foreground from the returned info, scale it, show
                // it in the thumbnail and rebuild the view; code 300 first releases the current
                // tjBitmap.
                case 200:
                    tjBitmap=new TJBitmap(getApplicationContext(),(Info) data.getParcelableExtra("info"));
                    foreBitmap=tjBitmap.getBitmap();
                    foreBitmap=BitmapUtil.scaleBitmap(foreBitmap);
                    foreImageView.setImageBitmap(foreBitmap);
                    rebuildBlendView();
                    break;
                case 300:
                    if(tjBitmap!=null)tjBitmap.release();
                    tjBitmap=new TJBitmap(getApplicationContext(),(Info) data.getParcelableExtra("info"));
                    foreBitmap=tjBitmap.getBitmap();
                    foreBitmap=BitmapUtil.scaleBitmap(foreBitmap);
                    foreImageView.setImageBitmap(foreBitmap);
                    rebuildBlendView();
                    break;
                case 1000:
                    // Code 1000 shares the blended image, or the untouched background when
                    // resultFlag is false.
                    shareResult(resultFlag ? blendView.getResultImage() : backBitmap);
                    break;
                case 0xFFFF:
                    // Code 0xFFFF: the returned info is loaded and scaled, then wrapped in a new
                    // TJBitmap with 0. That wrapper replaces backInfo or tjBitmap, and the old one
                    // is released first.
                    if(requestMode==REQUEST_BACK){
                        if(backInfo!=null)backInfo.release();
                        Info info =(Info)data.getParcelableExtra("info");
                        TJBitmap bitmap=new TJBitmap(info);
                        Bitmap back=BitmapUtil.scaleBitmap(bitmap.getBitmap());
                        backInfo=new TJBitmap(back, 0);
                        backBitmap =back;
                        backImageView.setImageBitmap(backBitmap);
                        rebuildBlendView();
                    }else if(requestMode==REQUEST_FORE){
                        if(tjBitmap!=null)tjBitmap.release();
                        Info info =(Info)data.getParcelableExtra("info");
                        TJBitmap bitmap=new TJBitmap(info);
                        Bitmap fore=BitmapUtil.scaleBitmap(bitmap.getBitmap());
                        tjBitmap=new TJBitmap(fore, 0);
                        foreBitmap=fore;
                        foreImageView.setImageBitmap(foreBitmap);
                        rebuildBlendView();
                    }
                    break;
                default:
                    break;
            }
        }
    }
    /**
     * 不可选择
     */
    final void disableButtons(){
        // Blocks the mask, swap and merge buttons and both thumbnails, while typeBtn and the title
        // stay clickable; onActivityResult re-enables them on any result.
        maskBtn.setClickable(false);
        exchangeBtn.setClickable(false);
        mergeBtn.setClickable(false);
        backImageView.setClickable(false);
        foreImageView.setClickable(false);
    }
    private void enableButtons(){
        maskBtn.setClickable(true);
        exchangeBtn.setClickable(true);
        mergeBtn.setClickable(true);
        backImageView.setClickable(true);
        foreImageView.setClickable(true);
    }
    @Override
    public void finish() {
        // Stops the timer and defers work by 500 ms through BoxBlendInitRunnable. This override
        // never calls Activity.finish, so superFinish exposes it to the package.
        blendView.stopTimer();
        new Handler().postDelayed(new BoxBlendInitRunnable(this), 500);
    }

    final void superFinish(){
        super.finish();
    }
    @Override
    protected void onDestroy() {
        // Releases both held TJBitmaps before the base class's onDestroy; either one may be null
        // if no image was picked.
        if(tjBitmap!=null)tjBitmap.release();
        if(backInfo!=null)backInfo.release();
        super.onDestroy();
    }
}
