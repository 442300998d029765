/*
 * Lets the user place a crop rectangle over an image that is scaled to fit a work area, with ratio
 * presets, shape masks and a rotation scale. onCreate must call initBitmap before initViews:
 * initBitmap loads the bitmap and computes the fit scale, the image size on screen and the
 * work-area centre, and initViews builds the overlay, the ratio and shape rows and the button
 * listeners from those values. In change mode onCreate then replaces the rectangle with one locked
 * to a ratio and mask taken from the intent. cropRect, in overlay coordinates, is shared by
 * setCropRatio, handleTouch, CropGestureListener and adjustCropRect. handleTouch picks dragMode on
 * ACTION_DOWN and onScroll uses it to move or resize the box, while adjustCropRect pulls the box
 * back until its rotated bounds fit inside the zoomed image.
 */
package com.garvenor.tool.module.crop.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;
import com.garvenor.tool.R;
import com.garvenor.tool.module.crop.view.HorizontalScaleView;
import com.garvenor.tool.module.crop.view.ShelterView;
import com.welrodor.xcommon.activity.TJActivity;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImageSaver;
import com.welrodor.xcommon.utils.invoke.ActivityClassUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 裁剪界面
 * <p/>
 * 裁剪：裁剪比例|旋转|翻转
 * <p/>
 * 利用Matrix进行变换
 */
public class CropActivity extends TJActivity {
	/**
	 * layout以及主要view
	 */
	// 绘制照片的区域控件
	ImageView cropImageView;
	// 透明区域之外区域的遮罩层
	ShelterView shelterView;
	// 显示的原图
	Bitmap sourceBitmap;
	// 裁剪区域
	RectF cropRect;
	// 图片显示的工作区域
	private RelativeLayout workSpace;
	// 工作区域的像素宽高
	private float workWidth, workHeight;
	// 水平滚动条
	HorizontalScaleView rotateScale;

	/**
	 * Mask handed to shelterView by setCropRatio; it starts as maskIcons[0] from initBitmap and
	 * becomes the loaded mask in change mode when loading succeeds.
	 */
	Bitmap shapeMask;

	/**
	 * One marker view for the whole shape row, first placed in the cell at index 0 and hidden in
	 * change mode.
	 */
	ImageView selectionIcon;
	/**
	 * Shape cell that holds selectionIcon, which starts as the cell at index 0.
	 */
	RelativeLayout selectedShapeLayout;
	/**
	 * Read from the "change" intent extra; when true, onCreate locks the ratio to the "rate" extra
	 * and uses the mask named by "changeMaskName".
	 */
	boolean isChangeMode;
	/**
	 * Read from the "box" intent extra.
	 */
	boolean boxMode;
	/**
	 * Mask used for the overlay in change mode: either the loaded image reduced to channel 1 and
	 * made black and white over a black base, or mask_black when loading fails.
	 */
	Bitmap changeMask;
	/**
	 * Square copy of the change-mode mask, set only when the mask loads, and shown by
	 * setupImageView and the change-mode preview.
	 */
	private Bitmap squareMask;
	private GestureDetector gestureDetector;
	/**
	 * Its clickability is switched by disableDoneButton and enableDoneButton, and onResume always
	 * makes it clickable again.
	 */
	private View doneView;
	/**
	 * 底部prop与shape相关
	 */
	View propLayout;
	/**
	 * The shape row; in change mode it is shown and the ratio row is hidden.
	 */
	View shapeLayout;
	/**
	 * Bar animated between bottomTop and bottomTop - bottomHeight by raiseBottomBar and
	 * lowerBottomBar.
	 */
	View bottomBar;
	ImageView shapePropIcon;
	TextView shapePropText;

	/**
	 * bitmap对象，封装了bitmap对象操作函数
	 */
	TJBitmap bitmapHelper;
	/**
	 * Set to 72 dp in initPropViews; how far raiseBottomBar lifts the bar above bottomTop.
	 */
	private int bottomHeight;
	/**
	 * Resting y of bottomBar: lowerBottomBar animates back to it, and raiseBottomBar uses it as
	 * the base of its target.
	 */
	float bottomTop;
	/**
	 * 图片的处理参数
	 */
	// 图片的长宽比例,如1:1,3:4
	float aspectRate;
	/**
	 * Scale first, then translate, so bitmap pixels map to view coordinates with the image centred
	 * in the work area.
	 */
	Matrix imageMatrix;

	/**
	 * 工作区域中心点坐标，单位像素
	 */
	float offsetX, offsetY;
	// 图片缩放后显示的宽高
	float imageWidth, imageHeight;

	// 日志标签
	String logTag = "CropActivity";

	// touch slop,当距离若干像素内算做相同点
	float touchSlop = 30;
	/**
	 * 最小剪裁大小
	 */
	float minCropSize = 62;
	// 是否锁定长宽比例
	boolean ratioLocked = false;
	/**
	 * 比例:自由|原图|1:1|3:2|3:4|4:3|5:4|16:9|9:16
	 */
	// 比例按钮
	int[] propIcons = new int[]{R.drawable.crop_prop_free, R.drawable.crop_prop_or, R.drawable.crop_prop_1_1, R.drawable.crop_prop_3_2, R.drawable.crop_prop_3_4, R.drawable.crop_prop_4_3,
			R.drawable.crop_prop_5_4, R.drawable.crop_prop_16_9, R.drawable.crop_prop_9_16};
	// 比例按钮文字
	String[] propNames = new String[]{"自由", "原始值", "1:1", "3:2", "3:4", "4:3", "5:4", "16:9", "9:16"};
	// 裁剪比例
	int selectedProp = 0;

	// 选取的形状图标，1:圆角矩形2:圆形3:三角形4:五角星5:五边形
	int[] shapeIcons = new int[]{
			R.drawable.choise_rectangle, R.drawable.choise_rounded_rectangle, R.drawable.choise_circle, R.drawable.choise_triangle,
			R.drawable.choise_star, R.drawable.choise_pentagon, R.drawable.choise_0,
			R.drawable.choise_2, R.drawable.choise_3, R.drawable.choise_4, R.drawable.choise_5, R.drawable.choise_6, R.drawable.choise_7, R.drawable.choise_8,
			R.drawable.choise_9, R.drawable.choise_10, R.drawable.choise_11, R.drawable.choise_12, R.drawable.choise_13, R.drawable.choise_14, R.drawable.choise_15, R.drawable.choise_16,
			R.drawable.choise_17, R.drawable.choise_18, R.drawable.choise_19, R.drawable.choise_20, R.drawable.choise_21, R.drawable.choise_22, R.drawable.choise_23, R.drawable.choise_24,
			R.drawable.choise_25, R.drawable.choise_26, R.drawable.choise_27, R.drawable.choise_28
	};
	// 形状对应的mask，1:圆角矩形2:圆形3:三角形4:五角星5:五边形
	int[] maskIcons = new int[]{
			R.drawable.mask_black, R.drawable.mask_rounded_rectangle, R.drawable.mask_circle, R.drawable.mask_triangle,
			R.drawable.mask_star, R.drawable.mask_pentagon, R.drawable.mask_0, R.drawable.mask_2,
			R.drawable.mask_3, R.drawable.mask_4, R.drawable.mask_5, R.drawable.mask_6, R.drawable.mask_7, R.drawable.mask_8,
			R.drawable.mask_9, R.drawable.mask_10, R.drawable.mask_11, R.drawable.mask_12, R.drawable.mask_13, R.drawable.mask_14,
			R.drawable.mask_15, R.drawable.mask_16, R.drawable.mask_17, R.drawable.mask_18, R.drawable.mask_19, R.drawable.mask_20,
			R.drawable.mask_21, R.drawable.mask_22, R.drawable.mask_23, R.drawable.mask_24, R.drawable.mask_25, R.drawable.mask_26,
			R.drawable.mask_27, R.drawable.mask_28
	};
	// 默认mask背景
	int defaultMask = R.drawable.mask_black;

	// 拖动模式
	int dragMode = 0;
	// 旋转参数
	float rotation = 0;
	/**
	 * Kept as a field with a starting value of 0.
	 */
	int pendingIndex = 0;
	// 翻转标记
	boolean invertedFlag = false;

	/**
	 * Set to 15 dp in onCreate before initBitmap runs, because initBitmap subtracts it twice from
	 * the screen width; cropRect centres add it back to reach overlay coordinates.
	 */
	int padding = 0;

	// 定义矩阵原始值
	float[] matrixValues = new float[9];
	// 缩放比例
	float zoomScale = 1;

	/**
	 * onResume posts the scroll task only while this is true.
	 */
	boolean firstResume = true;
	/**
	 * Spacing passed to rotateScale.setScaleWidth.
	 */
	int scaleStep = 40;

	// 图片是否合法
	private boolean valid = true;

	/**
	 * 画布尺寸调整控件
	 */
	// prop控件
	List<View> propViews = new ArrayList<View>();
	/**
	 * Starts false.
	 */
	boolean scaleDirty = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so the value is already set when the base onCreate runs.
		loadBitmaps = false;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);
		//图片四周的padding像素
		padding = ImageSaver.dpToPx(this, 15);
		// box参数
		boxMode = this.getIntent().getBooleanExtra("box", false);
		//是否为change模式
		isChangeMode = this.getIntent().getBooleanExtra("change", false);
		//初始化图片遮罩等
		initBitmap();
		// When initBitmap rejects the image it has already called finish, and this method returns
		// early because the code below uses views that only initViews creates.
		if (valid) {
			initViews();
		} else {
			// 图片不合法时已结束Activity，不再初始化界面
			return;
		}

		// Preview of the change-mode mask; it stays in its layout state unless change mode shows
		// it.
		final ImageView shelterMask = (ImageView) findViewById(R.id.isChange);
		if (isChangeMode) {
			//读取传入的mask
			changeMask = ImageSaver.loadBitmap(this.getApplicationContext(), this.getIntent().getStringExtra("changeMaskName"));
			// When loading fails, shapeMask keeps the default from initBitmap and squareMask is
			// not assigned.
			if (changeMask == null) {
				//读取失败时使用默认mask_black
				changeMask = BitmapFactory.decodeResource(getResources(), R.drawable.mask_black);
			} else {
				//从读取的图中提取mask
				//新建一个空图片，背景全黑
				Bitmap blackBitmap = Bitmap.createBitmap(changeMask.getWidth(), changeMask.getHeight(), Bitmap.Config.RGB_565);
				// The all-black RGB_565 canvas gives combineRgbAndMask a colour layer of the same
				// size as the mask.
				Canvas canvas = new Canvas(blackBitmap);
				canvas.drawRGB(0, 0, 0);
				//取通道1并二值化
				changeMask = ImageBasicOperation.blackWhite(ImageBasicOperation.readMaskchannelWithIndex(changeMask, 1));
				//与全黑图合成
				changeMask = ImageBasicOperation.combineRgbAndMask(blackBitmap, changeMask);

				// shapeMask and squareMask take the loaded mask only when the load succeeded.
				shapeMask = changeMask;
				//保持位图宽高一致
				squareMask = ImageBasicOperation.getSquareImage(changeMask);
			}

			propLayout.setVisibility(View.VISIBLE);
			shelterMask.setVisibility(View.VISIBLE);
			// The shape selection marker does not apply in change mode, since the mask comes from
			// the caller.
			selectionIcon.setVisibility(View.INVISIBLE);
			//隐藏shape/prop切换
			shapePropIcon.setVisibility(View.GONE);
			shapePropText.setVisibility(View.GONE);
			//自由等prop取消显示
			propLayout.setVisibility(View.GONE);
			shapeLayout.setVisibility(View.VISIBLE);
			// squareMask is null here if the mask failed to load.
			shelterMask.setImageBitmap(squareMask);

			//锁定长宽比例
			ratioLocked = true;
			//取得长宽比例
			aspectRate = this.getIntent().getFloatExtra("rate", 1);
			//取得合适比例的区域的长和宽
			float cropWidth, cropHeight;
			// Fits the largest rectangle of aspectRate inside the displayed image: with image
			// 300x400 and rate 16/9, 300 < 400*1.78, so the width is 300 and the height is
			// 300/1.78 ≈ 168.75.
			if (imageWidth < imageHeight * aspectRate) {
				cropWidth = imageWidth;
				cropHeight = cropWidth / aspectRate;
			} else {
				cropHeight = imageHeight;
				cropWidth = cropHeight * aspectRate;
			}
			//然后对cropRect初始化,此时，cropRect坐标系为原图坐标系
			cropRect = new RectF(-cropWidth / 2, -cropHeight / 2, cropWidth / 2, cropHeight / 2);
			//将cropRect坐标值转换到屏幕坐标系中
			cropRect.offset(offsetX + padding, offsetY + padding);
			//设置shelterView的矩形框
			shelterView.setVisibleRectF(cropRect);
			//设置shelterView的遮罩
			shelterView.setMask(changeMask);
			// Called after the rectangle is replaced so that the rectangle, centred on the image,
			// is moved or shrunk until its rotated bounds fit.
			adjustCropRect();
		} else {
			propLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * disable DoneView
	 */
	final void disableDoneButton() {
		// onResume calls enableDoneButton, so a button disabled here becomes clickable again
		// whenever the activity resumes.
		doneView.setClickable(false);
	}

	private void enableDoneButton() {
		doneView.setClickable(true);
	}

	/**
	 * 为ImageView设置方形mask及点击监听
	 *
	 */
	private void setupImageView(ImageView maskSliceSelectImageView){
		// Every mask cell set up here shows the same squareMask and gets its own reset listener.
		maskSliceSelectImageView.setImageBitmap(squareMask);
		maskSliceSelectImageView.setOnClickListener(new CropResetMaskListener(this));
	}

	/**
	 * 恢复时启用完成按钮
	 */
	@Override
	protected void onResume() {
		// Runs before the base onResume, so the button is clickable by the time the activity is
		// visible again.
		enableDoneButton();
		if (firstResume) {
			// Posted on the scale view's queue, so it runs on the UI thread 300 ms after this call
			// returns rather than during it.
			rotateScale.postDelayed(new CropScrollTask(this), 300);
		}
		super.onResume();
	}

	/**
	 * 初始化bitmap
	 * <p/>
	 * 同时计算出工作区域、图片的缩放及偏移
	 */
	private void initBitmap() {
		//根据传入的Info创建bitmapHelper
		bitmapHelper = new TJBitmap((Info) this.getIntent().getParcelableExtra("info"));
		//加载数据
		bitmapHelper.load();
		//rgb数据返回给rgbaBitmap
		rgbaBitmap = bitmapHelper.getRgbaBitmap();
		//mask数据返回给maskBitmap
		maskBitmap = bitmapHelper.getMaskBitmap();
		//显示用的原图
		sourceBitmap = bitmapHelper.getBitmap();
		//默认掩模
		shapeMask = BitmapFactory.decodeResource(this.getResources(), maskIcons[0]);
		//计算工作区域宽高
		workWidth = ImageSaver.getScreenWidth(this) - padding * 2;
		// The work height is the screen height minus 64 + 84 + 18 = 166 dp; unlike the width, no
		// padding is taken off here.
		workHeight = ImageSaver.getScreenHeight(this) - ImageSaver.dpToPx(this, 64 + 84 + 18);
		//工作区域中心点
		offsetX = workWidth / 2;
		// offsetX and offsetY are half the work size; overlay coordinates are these plus padding,
		// which is how every cropRect centre is placed.
		offsetY = workHeight / 2;

		//尺寸缩放和长度偏移
		float scale = 1f, padLeft = 0, padTop = 0;
		// Compares aspect ratios to pick the limiting side: source 1000x500 in a 330x500 area
		// gives 2.0 > 0.66, so scale = 0.33, the image is 330x165 and padTop = (500 - 165) / 2 =
		// 167.5.
		if (sourceBitmap.getWidth() * 1.0 / sourceBitmap.getHeight() > workWidth * 1.0 / workHeight) {
			//原图比例的宽高比>工作区域的宽高比，原图宽度撑满工作区域
			scale = (float) (workWidth * 1.0 / sourceBitmap.getWidth());
			//上下留白
			padTop = (workHeight - sourceBitmap.getHeight() * scale) / 2;
		} else {
			//原图高度撑满工作区域，左右留白
			scale = (float) (workHeight * 1.0 / sourceBitmap.getHeight());
			padLeft = (workWidth - sourceBitmap.getWidth() * scale) / 2;
		}

		// 原始图片的宽和高,含放大倍数,imageWidth,imageHeight
		imageWidth = sourceBitmap.getWidth() * scale;
		imageHeight = sourceBitmap.getHeight() * scale;
		//原始图像缩放和偏移,矩阵左上角为（0,0）点
		imageMatrix = new Matrix();
		//尺寸缩放
		imageMatrix.postScale(scale, scale);
		//位移偏移
		imageMatrix.postTranslate(padLeft, padTop);
		// Snapshot of the nine matrix entries after the scale and translate.
		imageMatrix.getValues(matrixValues);
		// The displayed image must exceed 62*√2 + 10 ≈ 97.7 px on both sides, which is room for a
		// minimum-size box turned 45°, whose bounding square is about 87.7 px; the
		// non-short-circuit | evaluates both tests.
		if (imageWidth < minCropSize * Math.sqrt(2) + 10 | imageHeight < minCropSize * Math.sqrt(2) + 10) {
			Toast.makeText(this, "图片长宽比例不符合", Toast.LENGTH_SHORT).show();
			// valid=false makes onCreate skip initViews and the rest of its setup.
			valid = false;
			// 图片不合法，结束该Activity
			finish();
		}
	}

	/**
	 * 初始化view
	 */
	private void initViews() {
		//标题点击
		View header = findViewById(R.id.titleName);
		// The listener is given the activity so it can call back into it.
		header.setOnClickListener(new CropIconsListener(this));
		// 初始化prop底部布局，
		//prop,自由、原值、1:1、3:2等，toShape,toProp
		initPropViews();
		// 初始化mask底部布局
		initShapeViews();
		// 底部点击container
		bottomBar = findViewById(R.id.bottom1);
		propLayout = findViewById(R.id.propLayout);
		shapeLayout = findViewById(R.id.shapeLayout);
		shapePropIcon = (ImageView) findViewById(R.id.shapePropIcon);
		shapePropText = (TextView) findViewById(R.id.shapePropText);

		// 显示图片，带有矩阵变换
		cropImageView = (ImageView) findViewById(R.id.cropImageView);
		// The image is drawn through imageMatrix instead of a scale type, so view coordinates
		// follow the scale and padding computed in initBitmap.
		cropImageView.setImageBitmap(sourceBitmap);
		cropImageView.setImageMatrix(imageMatrix);

		// 获取手势探测器
		gestureDetector = new GestureDetector(this, new CropGestureListener());

		// 遮照控件，检查手势等操作
		int width = ImageSaver.getScreenWidth(this);
		// The overlay is as wide as the screen and 30 dp taller than the work area; touch
		// coordinates on it are the same space cropRect uses.
		int height = (int) (workHeight + ImageSaver.dpToPx(this, 30));

		// Created here, before setCropRatio runs below, because setCropRatio and adjustCropRect
		// call setVisibleRectF and setMask on it.
		shelterView = new ShelterView(this, width, height);
		shelterView.setOnTouchListener(new CropTouchListener(this));

		// 将照片及选择器加入容器
		workSpace = (RelativeLayout) (findViewById(R.id.workSpace));
		workSpace.addView(shelterView);

		// 旋转控制条
		RelativeLayout rotateBarLayout = (RelativeLayout) findViewById(R.id.rotateBarLayout);
		rotateScale = new HorizontalScaleView(this);
		// 设置旋转最大角度
		rotateScale.setScaleRange(-45, 45);
		// 默认刻度为0
		rotateScale.setScaleDefault(0);
		rotateScale.setScaleWidth(scaleStep);
		rotateScale.setDirection(0);
		// The bar leaves 90 dp of the screen width free beside it.
		int barWidth = ImageSaver.getScreenWidth(this) - ImageSaver.dpToPx(this, 90);
		int barSmallHeight = ImageSaver.dpToPx(this, 56);
		rotateBarLayout.addView(rotateScale, barWidth, barSmallHeight);

		// A 2x30 dp marker centred over the scale.
		ImageView imageview = new ImageView(this);
		imageview.setScaleType(ImageView.ScaleType.FIT_XY);
		imageview.setImageResource(R.drawable.crop_scale_choose);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ImageSaver.dpToPx(this, 2), ImageSaver.dpToPx(this, 30));
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		imageview.setLayoutParams(lp);
		rotateBarLayout.addView(imageview);

		// Angle changes from the scale are handled by AngleChangeListener.
		rotateScale.setOnScaleChangeListener(new AngleChangeListener(this));

		// 返回按钮
		View backButton = findViewById(R.id.back);
		backButton.setOnClickListener(new BackClickListener(this));

		// 完成按钮
		doneView = findViewById(R.id.done);
		// Listeners are attached before setCropRatio so the first rectangle is built with all
		// views ready.
		doneView.setOnClickListener(new SaveClickListener(this));
		// Builds the first rectangle for the preset at selectedProp (0, which starts as a square
		// with the ratio unlocked); in change mode onCreate later replaces it.
		setCropRatio(selectedProp);

		// 旋转按钮
		View rotateButton = findViewById(R.id.cropRotate);
		rotateButton.setOnClickListener(new RotateClickListener(this));

		// 翻转按钮
		View invertButton = findViewById(R.id.cropInvert);
		invertButton.setOnClickListener(new FlipClickListener(this));
	}

	/**
	 * 比例调整相关按钮绑定初始化
	 */
	private void initPropViews() {
		//prop
		LinearLayout layout = (LinearLayout) findViewById(R.id.propsLayout);
		// 初始化比例按钮
		for (int i = 0; i < propIcons.length; i++) {
			// Inflated without a parent and then added to the row, so each item's index in
			// propViews matches its index in propNames and propIcons.
			View iconView = this.getLayoutInflater().inflate(R.layout.item_crop_prop, null);
			((ImageView) iconView.findViewById(R.id.iconView)).setImageResource(propIcons[i]);
			((TextView) iconView.findViewById(R.id.propText)).setText(propNames[i]);
			propViews.add(iconView);
			layout.addView(iconView);
			// Only the item at selectedProp gets the chosen background at start.
			if (i == selectedProp) {
				iconView.findViewById(R.id.iconLayout).setBackgroundResource(R.drawable.crop_choose_icon);
			}
			// Each listener gets its index i, which setCropRatio maps to a ratio.
			iconView.setOnClickListener(new CropIconListener(this, i, iconView));
		}
		//toShapeBtn
		findViewById(R.id.toShapeBtn).setOnClickListener(new CropShowPanelListener(this));

		//toPropBtn
		findViewById(R.id.toPropBtn).setOnClickListener(new CropToggleListener(this));

		// 中间缩放按钮
		final ImageView scaleConcrolBarIcon = (ImageView) findViewById(R.id.scaleConcrolBarIcon);
		// The listener gets the icon so it can swap the icon's image.
		findViewById(R.id.scaleConcrolBar).setOnClickListener(new CropScaleToggleListener(this, scaleConcrolBarIcon));
		bottomHeight = ImageSaver.dpToPx(this, 72);
	}

	/**
	 * 升起底部bar
	 */
	final void raiseBottomBar() {
		// Animates the bar's absolute y from where it is now, so a lift that starts mid-animation
		// still ends at bottomTop - bottomHeight after 300 ms.
		ObjectAnimator translationX = ObjectAnimator.ofFloat(bottomBar, "y", bottomBar.getY(), bottomTop - bottomHeight);
		translationX.setDuration(300);
		translationX.setInterpolator(new DecelerateInterpolator());
		translationX.start();
	}

	/**
	 * 收回底部bar
	 */
	final void lowerBottomBar() {
		// Same 300 ms decelerating animation as raiseBottomBar, ending at bottomTop.
		ObjectAnimator translationX = ObjectAnimator.ofFloat(bottomBar, "y", bottomBar.getY(), bottomTop);
		translationX.setDuration(300);
		translationX.setInterpolator(new DecelerateInterpolator());
		translationX.start();
	}

	/**
	 * 返回裁剪结果：bitmapHelper已保存裁剪后的图片
	 */
	final void finishCropping() {
		// Returns the Info under the same "info" key initBitmap read it from, so the caller gets
		// the helper's current Info back.
		Intent result = new Intent();
		result.putExtra("info", bitmapHelper.getInfo());
		setResult(RESULT_OK, result);
		finish();
	}

	/**
	 * box模式：保存裁剪结果并分享，同MaskActivity.shareResult
	 */
	final void saveCroppedBitmap(Bitmap bitmap) {
		// The Info name is both the PNG file name and, with ".png" added, the resultName passed to
		// the share screen.
		String saveName = bitmapHelper.getInfo().getName();
		ImageSaver.savePng(getApplicationContext(), bitmap, saveName);
		Intent intent = new Intent(this, ActivityClassUtil.getShareActivity());
		intent.putExtra("from", 0);
		intent.putExtra("to", 1);
		intent.putExtra("resultName", saveName + ".png");
		startActivity(intent);
	}

	/**
	 * Takes a mask bitmap and has an empty body.
	 */
	private void onMaskBitmapChanged(Bitmap newMask) {
	}

	/**
	 * 初始化shape按钮及其监听函数
	 */
	private void initShapeViews() {
		// Each cell is 2 × 25 dp wide and holds a 25 dp icon centred in it.
		int iconSize = ImageSaver.dpToPx(this, 25);
		LinearLayout layout = (LinearLayout) this.findViewById(R.id.maskLayout);

		//选中标记图标
		selectionIcon = new ImageView(this);
		selectionIcon.setImageResource(R.drawable.crop_choose_icon);
		RelativeLayout.LayoutParams lpIcon = new RelativeLayout.LayoutParams(ImageSaver.dpToPx(this, 44), ImageSaver.dpToPx(this, 44));
		lpIcon.addRule(RelativeLayout.CENTER_IN_PARENT);
		selectionIcon.setLayoutParams(lpIcon);

		//循环shapeIcons，实例化
		for (int i = 0; i < shapeIcons.length; i++) {
			final RelativeLayout relativeLayout = new RelativeLayout(this);
			relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(iconSize * 2, LinearLayout.LayoutParams.MATCH_PARENT));

			ImageView icon = new ImageView(this);
			icon.setImageResource(shapeIcons[i]);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(iconSize, iconSize);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			icon.setLayoutParams(lp);
			//构建相对布局，然后icon在其内部
			relativeLayout.addView(icon);
			layout.addView(relativeLayout);
			// Only the first cell starts out holding selectionIcon, matching shapeMask's default
			// of maskIcons[0].
			if (i == 0) {
				selectedShapeLayout = relativeLayout;
				//将选取icon添加进去
				relativeLayout.addView(selectionIcon);
			}
			// Each cell's listener gets its index and its layout, so a tap can move selectionIcon
			// into that cell.
			relativeLayout.setOnClickListener(new CropMaskChangeListener(this, i, relativeLayout));
		}
	}

	/**
	 * 选取裁剪比例
	 *
	 * @param index
	 */
	void setCropRatio(int index) {
		// index must be 0 to 8, within propNames; from 2 on, the entry must read "a:b" with
		// integers on both sides.
		float cropWidth, cropHeight;
		switch (index) {
			// Free mode starts as the largest square (aspectRate 1) but leaves the ratio unlocked
			// so the user can reshape it.
			case 0:
				aspectRate = 1;
				if (imageWidth < imageHeight * aspectRate) {
					cropWidth = imageWidth;
					cropHeight = cropWidth / aspectRate;
				} else {
					cropHeight = imageHeight;
					cropWidth = cropHeight * aspectRate;
				}
				cropRect = new RectF(-cropWidth / 2, -cropHeight / 2, cropWidth / 2, cropHeight / 2);
				ratioLocked = false;
				break;
				//原始比例
			case 1:
				// Original mode covers the whole displayed image and locks its own ratio, for
				// example 300/400 = 0.75.
				aspectRate = imageWidth / imageHeight;
				cropRect = new RectF(-imageWidth / 2, -imageHeight / 2, imageWidth / 2, imageHeight / 2);
				ratioLocked = true;
				break;
			default:
				String[] ratioStr = propNames[index].split(":");
				// Parses the preset text: "3:2" gives 1.5, and on a 300x400 image 300 < 600, so
				// the box is 300x200.
				aspectRate = (float) (Integer.parseInt(ratioStr[0]) * 1.0 / Integer.parseInt(ratioStr[1]));
				if (imageWidth < imageHeight * aspectRate) {
					cropWidth = imageWidth;
					cropHeight = cropWidth / aspectRate;
				} else {
					cropHeight = imageHeight;
					cropWidth = cropHeight * aspectRate;
				}
				cropRect = new RectF(-cropWidth / 2, -cropHeight / 2, cropWidth / 2, cropHeight / 2);
				ratioLocked = true;
		}
		//然后对cropRect初始化,此时，cropRect坐标系为原图坐标系
		//然后将cropRect坐标值转换到屏幕坐标系中
		cropRect.offset(offsetX + padding, offsetY + padding);
		shelterView.setVisibleRectF(cropRect);
		shelterView.setMask(shapeMask);
		// Pulls the new box inside the image's current rotation and zoom.
		adjustCropRect();
	}

	/**
	 * 计算旋转后包围矩形的长宽
	 *
	 * @param rectf
	 * @param rotation 旋转角度
	 * @return
	 */
	public Point computeBoundingSize(RectF rectf, float rotation) {
		// Reduces to width = w·cos r + h·sin r and height = w·sin r + h·cos r with r = |rotation|:
		// for 100x50 at 30°, 86.6 + 25 → 112 and 50 + 43.3 → 94, each rounded up.
		float w = rectf.width(), h = rectf.height();
		// 对角线
		double xielv = Math.sqrt(w * w + h * h);
		// 宽与对角线之比
		double dixia = w / xielv;
		// 高与对角线之比
		double xiefa = h / xielv;
		// 旋转角度的弧度
		double r = Math.toRadians(Math.abs(rotation));
		// 由正弦定理求包围矩形的宽
		int chu11 = (int) Math.ceil(xielv / (dixia * (xielv / Math.sin(Math.PI - r - Math.asin(dixia)))) * w);
		// 由正弦定理求包围矩形的高
		int chu12 = (int) Math.ceil(xielv / (xielv / Math.sin(Math.PI - r - Math.asin(xiefa)) * xiefa) * h);
		// Both sides are rounded up, so at 0° the result is the box size rounded up to whole
		// pixels.
		return new Point(chu11, chu12);
	}

	/**
	 * 计算旋转后包围矩形适配工作区域的缩放倍数，未超出工作区域时为1
	 */
	public float computeFitScale(float cropWidth, float cropHeight, float rotation) {
		// Stays 1 when the rotated box already fits in the work area.
		float scale = 1.0f;
		float w = cropWidth, h = cropHeight;
		// 对角线
		double xielv = Math.sqrt(w * w + h * h);
		// 宽与对角线之比
		double dixia = w / xielv;
		// 高与对角线之比
		double xiefa = h / xielv;
		// 旋转角度的弧度
		double r = Math.toRadians(Math.abs(rotation));
		// Same bounding-box formula as computeBoundingSize.
		int boxWidth = (int) Math.ceil(xielv / (dixia * (xielv / Math.sin(Math.PI - r - Math.asin(dixia)))) * w);
		int boxHeight = (int) Math.ceil(xielv / (xielv / Math.sin(Math.PI - r - Math.asin(xiefa)) * xiefa) * h);
		float scaleX = workWidth / boxWidth;
		float scaleY = workHeight / boxHeight;

		boolean widthOver = boxWidth > workWidth;
		boolean heightOver = boxHeight > workHeight;
		// Scales by the side that overflows: a 400x300 box in a 330x500 area overflows only in
		// width, so scale = 330/400 = 0.825; when both overflow, the smaller factor is used.
		if ((widthOver & !heightOver)) {
			scale = scaleX;
		} else {
			if ((!widthOver & heightOver)) {
				scale = scaleY;
			} else {
				if ((widthOver & heightOver)) {
					scale = scaleX < scaleY ? scaleX : scaleY;
				}
			}
		}
		return scale;
	}

	/**
	 * 手触摸动作响应函数
	 *
	 * @param event
	 */
	void handleTouch(MotionEvent event) {
		// Only DOWN and UP are handled here; every event, including moves, still reaches the
		// gesture detector below.
		switch (event.getAction()) {
			// 设置拖动模式
			case MotionEvent.ACTION_DOWN:
				//触摸与cropRect四个点的关系，cropRect 的坐标系为屏幕坐标系，MotionEvent相同坐标系
				float touchX = event.getX();
				float touchY = event.getY();
				// Modes are 1–4 for corners clockwise from top-left, 11–14 for the left, top,
				// right and bottom edges, and 0 to move the whole box; the left tests come first,
				// so they win when both sides are within 30 px.
				if (Math.abs(cropRect.left - touchX) < touchSlop) {
					// 左上角
					if (Math.abs(cropRect.top - touchY) < touchSlop) {
						dragMode = 1;
						break;
						// 左下角
					} else if (Math.abs(cropRect.bottom - touchY) < touchSlop) {
						dragMode = 4;
						break;
						// 左边
					} else if (touchY > cropRect.top + touchSlop & touchY < cropRect.bottom - touchSlop) {
						dragMode = 11;
						break;
					}
					// If the touch is near the left edge's x but in neither a corner nor the
					// middle span, the whole box is moved.
					dragMode = 0;
					break;
				}
				if (Math.abs(cropRect.right - touchX) < touchSlop) {
					// 右上角
					if (Math.abs(cropRect.top - touchY) < touchSlop) {
						dragMode = 2;
						break;
						// 右下角
					} else if (Math.abs(cropRect.bottom - touchY) < touchSlop) {
						dragMode = 3;
						break;
						// 右边
					} else if (touchY > cropRect.top + touchSlop & touchY < cropRect.bottom - touchSlop) {
						dragMode = 13;
						break;
					}
					dragMode = 0;
					break;
				}
				// 上面
				if (Math.abs(cropRect.top - touchY) < touchSlop) {
					dragMode = 12;
					break;
					// 下边
				} else if (Math.abs(cropRect.bottom - touchY) < touchSlop) {
					dragMode = 14;
					break;
				}
				// 移动整个裁剪框
				dragMode = 0;
				break;
			// 抬起时调整裁剪框
			case MotionEvent.ACTION_UP:
				// After a lift, adjustCropRect pulls the box back inside the image.
				adjustCropRect();
				break;
		}
		// Passed after dragMode is set, so the onScroll calls for this gesture use the mode chosen
		// on DOWN.
		gestureDetector.onTouchEvent(event);
	}

	/**
	 * 判断旋转后的rect是否位于图片范围内
	 * <p/>
	 * rect为屏幕坐标系
	 *
	 * @param rect
	 * @param inside 向图片内收缩的像素
	 * @return rect是否在图片范围内
	 */
	private boolean isRectInside(RectF rect, int... inside) {
		// An optional inset: the image bounds shrink by this many pixels on every side before the
		// test.
		int offset = 0;
		if (inside.length > 0) {
			offset = inside[0];
		}
		//requestRect的长宽范围
		Point point = computeBoundingSize(rect, rotation);
		// 包围圈矩形
		RectF requestRect = new RectF(-point.x / 2, -point.y / 2, point.x / 2, point.y / 2);
		//requestRect屏幕→原始图变换
		float offsetOX = rect.centerX() - padding - offsetX;
		float offsetOY = rect.centerY() - padding - offsetY;
		double r = Math.toRadians(rotation);
		// Turns the box centre by −rotation into the image's unrotated frame: with rotation 90° a
		// centre offset of (10, 0) becomes (0, −10).
		double offsetX = offsetOX * Math.cos(r) + offsetOY * Math.sin(r);
		double offsetY = offsetOY * Math.cos(r) - offsetOX * Math.sin(r);
		float centerX = (float) offsetX;
		float centerY = (float) offsetY;
		//requestRect移动到cropImageView坐标系中
		requestRect.offset(centerX, centerY);
		// The image is centred at the origin in this frame and scaled by zoomScale, so only the
		// rotated box's bounds need testing against it.
		RectF maxRect = new RectF(-imageWidth * zoomScale / 2 + offset, -imageHeight * zoomScale / 2 + offset, imageWidth * zoomScale / 2 - offset, imageHeight * zoomScale / 2 - offset);
		//判断最大矩形是否包含最小矩形
		return maxRect.contains(requestRect);
	}

	/**
	 * 调整裁剪框，使其位于图片范围内
	 */
	final void adjustCropRect() {
		// Uses a 1 px inset so a box that passes here has slack when later checks use no inset.
		if (isRectInside(cropRect, 1)) {
			return;
		}
		float offsetOX, offsetOY;
		offsetOX = cropRect.centerX() - padding - offsetX;
		offsetOY = cropRect.centerY() - padding - offsetY;
		Log.d(logTag, "offsetOX" + offsetOX);
		Log.d(logTag, "offsetOY" + offsetOY);
		float offsetX, offsetY;
		int POSITION = -1;
		float drag = 5;
		// A centre within 0.01 px of the work centre counts as centred, so float error does not
		// keep nudging it.
		if (Math.abs(offsetOX) <= 0.01 & Math.abs(offsetOY) <= 0.01) {
			POSITION = 0;
		} else {
			// Zero offsets satisfy the first test that fits, so (0, 3) is taken as case 1.
			if (offsetOX >= 0 & offsetOY >= 0) {
				POSITION = 1;
			} else {
				if (offsetOX <= 0 & offsetOY >= 0) {
					POSITION = 2;
				} else {
					if (offsetOX <= 0 & offsetOY <= 0) {
						POSITION = 3;
					} else {
						if (offsetOX >= 0 & offsetOY <= 0) {
							POSITION = 4;
						}
					}
				}
			}
		}
		// 每次向中心移动最多drag像素
		switch (POSITION) {
			// Each case moves the centre toward the work centre by at most 5 px per axis: an
			// offset of (12, −3) becomes (7, 0), then (2, 0), then (0, 0), after which the box
			// shrinks.
			case 4:
				offsetX = -(Math.abs(offsetOX) < drag ? Math.abs(offsetOX) : drag);
				offsetY = Math.abs(offsetOY) < drag ? Math.abs(offsetOY) : drag;
				break;
			case 3:
				offsetX = Math.abs(offsetOX) < drag ? Math.abs(offsetOX) : drag;
				offsetY = Math.abs(offsetOY) < drag ? Math.abs(offsetOY) : drag;
				break;
			case 2:
				offsetX = Math.abs(offsetOX) < drag ? Math.abs(offsetOX) : drag;
				offsetY = -(Math.abs(offsetOY) < drag ? Math.abs(offsetOY) : drag);
				break;
			case 1:
				offsetX = -(Math.abs(offsetOX) < drag ? Math.abs(offsetOX) : drag);
				offsetY = -(Math.abs(offsetOY) < drag ? Math.abs(offsetOY) : drag);
				break;
			default:
				// 中心已重合时缩小裁剪框
				if (ratioLocked) {
					// A locked box shrinks by 5·aspectRate in width and 5 in height, which keeps
					// its ratio.
					cropRect.left += 5 * 1. / 2 * aspectRate;
					cropRect.top += 5 * 1. / 2;
					cropRect.right -= 5 * 1. / 2 * aspectRate;
					cropRect.bottom -= 5 * 1. / 2;
					offsetX = 0;
					offsetY = 0;
				} else {
					// A free box shrinks each side only while it is wider or taller than
					// minCropSize + 5.
					if (cropRect.right - cropRect.left > minCropSize + 5) {
						cropRect.left += 5 * 1. / 2;
						cropRect.right -= 5 * 1. / 2;
					}
					if (cropRect.bottom - cropRect.top > minCropSize + 5) {
						cropRect.top += 5 * 1. / 2;
						cropRect.bottom -= 5 * 1. / 2;
					}
					offsetX = 0;
					offsetY = 0;
				}
		}
		// Offsets are zero in the shrink cases, so only the move cases move the box.
		cropRect.offset(offsetX, offsetY);
		shelterView.setVisibleRectF(cropRect);
		Log.d(logTag, "ajustVisibleRectF" + "|" + POSITION);
		// Calls itself again until the box passes the inside test, so one call can take many 5 px
		// steps.
		adjustCropRect();
	}

	/**
	 * ###手势监听内部类###
	 * 手势监听，拖动或缩放裁剪框
	 */
	class CropGestureListener extends GestureDetector.SimpleOnGestureListener {
		/**
		 * Scratch copies rebuilt on every scroll: rectFull takes the whole change, and
		 * rectHorizontal and rectVertical each take only one axis, as fallbacks.
		 */
		RectF rectFull;
		RectF rectHorizontal;
		RectF rectVertical;

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			boolean modified = false;
			rectFull = new RectF(cropRect);
			rectHorizontal = new RectF(cropRect);
			rectVertical = new RectF(cropRect);
			//按拖动模式移动或缩放裁剪框
			switch (dragMode) {
				// 移动整个裁剪框
				case 0:
					// distanceX and distanceY are the previous position minus the current one, so
					// subtracting them moves the box with the finger.
					rectFull.offset(-distanceX, -distanceY);
					double r = Math.toRadians(rotation);
					// The drag is turned into the image's frame and then projected back along the
					// image's horizontal axis (cos r, sin r) and vertical axis (−sin r, cos r), so
					// a blocked box can slide along one image edge.
					float offsetX = (float) (distanceX * Math.cos(r) + distanceY * Math.sin(r));
					float offsetY = (float) (distanceY * Math.cos(r) - distanceX * Math.sin(r));
					float offsetHX = (float) (offsetX * Math.cos(r));
					float offsetHY = (float) (offsetX * Math.sin(r));
					rectHorizontal.offset(-offsetHX, -offsetHY);

					float offsetVX = (float) (-offsetY * Math.sin(r));
					float offsetVY = (float) (offsetY * Math.cos(r));
					rectVertical.offset(-offsetVX, -offsetVY);
					if (isRectInside(rectFull, 1)) {
						cropRect = rectFull;
						modified = true;
					} else {
						boolean horizontalInside = isRectInside(rectHorizontal, 1);
						boolean verticalInside = isRectInside(rectVertical, 1);
						// If exactly one of the two slides fits, that one is used; when both or
						// neither fit, the box stays where it is.
						if (horizontalInside & !verticalInside) {
							cropRect = rectHorizontal;
							modified = true;
						} else {
							if (!horizontalInside & verticalInside) {
								cropRect = rectVertical;
								modified = true;
							}
						}
					}
					break;
				// 左上角
				case 1:
					if (ratioLocked) {
						// With a locked ratio the larger of the two distances drives both sides:
						// aspectRate 1.5 and a drag of (−4, −1) move left by +6 and top by +4,
						// shrinking the box 6x4.
						distanceX = Math.abs(distanceX) > Math.abs(distanceY) ? distanceX : distanceY;
						rectFull.left -= distanceX * aspectRate;
						rectFull.top -= distanceX;
						rectHorizontal.left -= distanceX * aspectRate;
						rectVertical.top -= distanceX;

					} else {
						rectFull.left -= distanceX;
						rectFull.top -= distanceY;
						rectHorizontal.left -= distanceX;
						rectVertical.top -= distanceY;
					}
					// Resizes must fit with no inset and stay above minCropSize on both sides.
					if ((isRectInside(rectFull) & rectFull.width() > minCropSize) & rectFull.height() > minCropSize) {
						cropRect = rectFull;
						modified = true;
					} else {
						boolean horizontalInside = isRectInside(rectHorizontal) & rectHorizontal.width() > minCropSize;
						boolean verticalInside = isRectInside(rectVertical) & rectVertical.height() > minCropSize;
						// The one-axis fallbacks apply only to an unlocked box, because changing
						// one side alone would break a locked ratio.
						if (!ratioLocked & horizontalInside & !verticalInside) {
							cropRect = rectHorizontal;
							modified = true;
						} else {
							if (!ratioLocked & !horizontalInside & verticalInside) {
								cropRect = rectVertical;
								modified = true;
							}
						}
					}
					break;
				// 右上角
				case 2:
					if (ratioLocked) {
						// Picks the dominant distance, then applies it so that width and height
						// grow or shrink together at aspectRate.
						float minDistance = Math.abs(distanceX) > Math.abs(distanceY) ? distanceX : distanceY;
						if (Math.abs(minDistance) == Math.abs(distanceX)) {
							rectFull.right -= distanceX * aspectRate;
							rectFull.top += distanceX;
							rectHorizontal.right -= distanceX * aspectRate;
							rectVertical.top += distanceX;
						} else {
							rectFull.right += distanceY * aspectRate;
							rectFull.top -= distanceY;
							rectHorizontal.right += distanceY * aspectRate;
							rectVertical.top -= distanceY;
						}
					} else {
						rectFull.right -= distanceX;
						rectFull.top -= distanceY;
						rectHorizontal.right -= distanceX;
						rectVertical.top -= distanceY;
					}
					if ((isRectInside(rectFull) & rectFull.width() > minCropSize) & rectFull.height() > minCropSize) {
						cropRect = rectFull;
						modified = true;
					} else {
						boolean horizontalInside = isRectInside(rectHorizontal) & rectHorizontal.width() > minCropSize;
						boolean verticalInside = isRectInside(rectVertical) & rectVertical.height() > minCropSize;
						if (!ratioLocked & horizontalInside & !verticalInside) {
							cropRect = rectHorizontal;
							modified = true;
						} else {
							if (!ratioLocked & !horizontalInside & verticalInside) {
								cropRect = rectVertical;
								modified = true;
							}
						}
					}
					break;
				// 左下角
				case 4:
					if (ratioLocked) {
						float minDistance = Math.abs(distanceX) > Math.abs(distanceY) ? distanceX : distanceY;
						if (Math.abs(minDistance) == Math.abs(distanceX)) {
							rectFull.left -= distanceX * aspectRate;
							rectFull.bottom += distanceX;
							rectHorizontal.left -= distanceX * aspectRate;
							rectVertical.bottom += distanceX;
						} else {
							rectFull.left += distanceY * aspectRate;
							rectFull.bottom -= distanceY;
							rectHorizontal.left += distanceY * aspectRate;
							rectVertical.bottom -= distanceY;
						}
					} else {
						rectFull.left -= distanceX;
						rectFull.bottom -= distanceY;
						rectHorizontal.left -= distanceX;
						rectVertical.bottom -= distanceY;
					}
					if ((isRectInside(rectFull) & rectFull.width() > minCropSize) & rectFull.height() > minCropSize) {
						cropRect = rectFull;
						modified = true;
					} else {
						boolean horizontalInside = isRectInside(rectHorizontal) & rectHorizontal.width() > minCropSize;
						boolean verticalInside = isRectInside(rectVertical) & rectVertical.height() > minCropSize;
						if (!ratioLocked & horizontalInside & !verticalInside) {
							cropRect = rectHorizontal;
							modified = true;
						} else {
							if (!ratioLocked & !horizontalInside & verticalInside) {
								cropRect = rectVertical;
								modified = true;
							}
						}
					}
					break;
				// 右下角
				case 3:
					if (ratioLocked) {
						distanceX = Math.abs(distanceX) > Math.abs(distanceY) ? distanceX : distanceY;
						rectFull.right -= distanceX * aspectRate;
						rectFull.bottom -= distanceX;
						rectHorizontal.right -= distanceX * aspectRate;
						rectVertical.bottom -= distanceX;
					} else {
						rectFull.right -= distanceX;
						rectFull.bottom -= distanceY;
						rectHorizontal.right -= distanceX;
						rectVertical.bottom -= distanceY;
					}
					if ((isRectInside(rectFull) & rectFull.width() > minCropSize) & rectFull.height() > minCropSize) {
						cropRect = rectFull;
						modified = true;
					} else {
						boolean horizontalInside = isRectInside(rectHorizontal) & rectHorizontal.width() > minCropSize;
						boolean verticalInside = isRectInside(rectVertical) & rectVertical.height() > minCropSize;
						if (!ratioLocked & horizontalInside & !verticalInside) {
							cropRect = rectHorizontal;
							modified = true;
						} else {
							if (!ratioLocked & !horizontalInside & verticalInside) {
								cropRect = rectVertical;
								modified = true;
							}
						}
					}
					break;
				// 左边
				case 11:
					if (ratioLocked) {
						// For a locked box, the width change from the left edge is matched by a
						// height change of distanceX/aspectRate, split equally between top and
						// bottom.
						rectHorizontal.top -= (distanceX / aspectRate) / 2;
						rectHorizontal.bottom += (distanceX / aspectRate) / 2;
					}
					rectHorizontal.left -= distanceX;
					if ((isRectInside(rectHorizontal) & rectHorizontal.width() > minCropSize) & rectHorizontal.height() > minCropSize) {
						cropRect = rectHorizontal;
						modified = true;
					}
					break;
				// 右边
				case 13:
					if (ratioLocked) {
						rectHorizontal.top += (distanceX / aspectRate) / 2;
						rectHorizontal.bottom -= (distanceX / aspectRate) / 2;
					}
					rectHorizontal.right -= distanceX;
					if ((isRectInside(rectHorizontal) & rectHorizontal.width() > minCropSize) & rectHorizontal.height() > minCropSize) {
						cropRect = rectHorizontal;
						modified = true;
					}
					break;
				// 上边
				case 12:
					if (ratioLocked) {
						// For a locked box, a top-edge change of distanceY is matched by a width
						// change of distanceY·aspectRate, split equally between left and right.
						rectVertical.left -= (distanceY * aspectRate) / 2;
						rectVertical.right += (distanceY * aspectRate) / 2;
					}
					rectVertical.top -= distanceY;
					if ((isRectInside(rectVertical) & rectVertical.width() > minCropSize) & rectVertical.height() > minCropSize) {
						cropRect = rectVertical;
						modified = true;
					}
					break;
				// 下边
				case 14:
					if (ratioLocked) {
						rectVertical.left += (distanceY * aspectRate) / 2;
						rectVertical.right -= (distanceY * aspectRate) / 2;
					}
					rectVertical.bottom -= distanceY;
					if ((isRectInside(rectVertical) & rectVertical.width() > minCropSize) & rectVertical.height() > minCropSize) {
						cropRect = rectVertical;
						modified = true;
					}
					break;
				default:
					// Any other mode changes no rectangle and re-sends the current cropRect to the
					// overlay.
					modified = true;
					break;
			}
			if (modified) {
				shelterView.setVisibleRectF(cropRect);
			}
			// handleTouch does not read the detector's return value.
			return false;
		}
	}

}
