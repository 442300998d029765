/*
 * Runs a mask editor with the same data flow as MaskActivity but its own layout and listener
 * classes. onCreate reads the extras, binds listeners, loads bitmaps from tjBitmap and adds a
 * MagicMatteView to workLayout. Listeners use the package-private fields and call addMatteView,
 * the slide methods, shareResult and saveAndFinish. Results for request codes 100 and 200 replace
 * editableMatte and rebuild the view, and finish defers the real close by 500 ms after resetting
 * the painting.
 */
package com.garvenor.tool.module.mask.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvenor.imageprocessingkit.androidextensions.TJUtil;
import com.garvenor.imageprocessingkit.kits.ImageBasicOperation;
import com.garvenor.tool.R;
import com.garvenor.tool.module.mask.view.MagicMatteView;
import com.welrodor.xcommon.activity.TJActivity;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImageSaver;
import com.welrodor.xcommon.utils.invoke.ActivityClassUtil;

/**
 * Mask editing screen. Channel 0 goes into the alpha of the RGB preview, and channel 1 (channel 2
 * with useSecondChannel) is the editable matte, editableMatte.
 */
public class NewMaskActivity extends TJActivity {
	/**
	 * Recreated by every addMatteView, so helpers such as PreviewClickListener and
	 * UndoClickListener look it up through the activity on each click.
	 */
	MagicMatteView matteView;
	Bitmap baseBitmap, rgbBitmap, editableMatte, originalMask;
	private FrameLayout workLayout;

	private boolean boxMode;
	View bottomView;
	/**
	 * Resting y of the bottom bar; the slide targets are bottomY and bottomY minus bottomOffset,
	 * and it is 0 until assigned.
	 */
	float bottomY;
	private int bottomOffset;
	/**
	 * Transform read from the intent, defaulting to scale 1, degree 0, no translation and
	 * transparency 0, and passed unchanged to every applyMatteWithAlpha call.
	 */
	float scale = 1, degree = 0;
	Point translate = new Point(0, 0);
	float transparency = 0;

	/**
	 * When true the matte is read from and written back to channel 2 and saved with setTempMask;
	 * otherwise channel 1 and setMask are used.
	 */
	private boolean useSecondChannel = false;
	private boolean pendingBottomCapture = true;
	int eraseMode = 0;
	int sourceType = 0;
    boolean bottomExpanded=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadBitmaps = false;
		setContentView(R.layout.activity_new_mask);
		boxMode=getIntent().getBooleanExtra("box",false);
		sourceType=getIntent().getIntExtra("from",0);
		// loadIntentParams runs before initAll, whose addMatteView hands the transform it reads to
		// the view.
		loadIntentParams();
		initAll();
	}

	private void loadIntentParams(){
		Intent intent=getIntent();
		scale=intent.getFloatExtra("scale",1);
		degree=intent.getFloatExtra("degree",0);
		translate.x=intent.getIntExtra("translate_x",0);
		translate.y=intent.getIntExtra("translate_y",0);
		transparency=intent.getFloatExtra("transparency",0);
	}

	private void initAll() {
		// Order matters: loadBitmaps fills the fields addMatteView draws from, initBottomBar sets
		// bottomView before onResume posts to it, and workLayout must be found before addMatteView
		// clears it.
		bindClickListeners();
		loadBitmaps();
		initBottomBar();
		workLayout = (FrameLayout) this.findViewById(R.id.workLayout);
		addMatteView();
	}

	/**
	 * Discards any earlier matte view and rebuilds it from the current fields, so set editableMatte
	 * before calling. NewMaskModeRunnable runs 300 ms after the view is added.
	 */
	final void addMatteView() {
		workLayout.removeAllViews();
		matteView = new MagicMatteView(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		matteView.setLayoutParams(layoutParams);
		matteView.setSourceBitmap(baseBitmap);
		matteView.applyMatteWithAlpha(rgbBitmap, originalMask, editableMatte, scale, degree, translate, transparency);
		workLayout.addView(matteView);
		matteView.postDelayed(new NewMaskModeRunnable(this), 300);
	}


	private void loadBitmaps() {
		Bitmap b = ImageSaver.copyBitmap(tjBitmap.getMaskBitmap());
		Bitmap ta = ImageBasicOperation.readMaskchannelWithIndex(b, 0);
		Bitmap tro = ImageSaver.copyBitmap(tjBitmap.getRgbBitmap());
		rgbBitmap = ImageBasicOperation.combineRgbAndAlpha(tro, ta);
		// Channel 2 or 1, matching the index saveAndFinish writes the edited matte back into.
		editableMatte = ImageBasicOperation
				.readMaskchannelWithIndex(b, useSecondChannel?2:1);
		baseBitmap = tjBitmap.getSourceBitmap();
		originalMask = tjBitmap.getOriginalMask();
	}

	private void bindClickListeners() {
		this.findViewById(R.id.titleName).setOnClickListener(new NewMaskThumbnailListener(this));
		this.findViewById(R.id.back).setOnClickListener(new NewMaskBackListener(this));
		View done=this.findViewById(R.id.done);
		View shareBtn=this.findViewById(R.id.shareBtn);
		// In box mode the done button is hidden and the share button confirms; otherwise the share
		// button is hidden and done takes the click.
		if(boxMode) {
			done.setVisibility(View.INVISIBLE);
			shareBtn.setOnClickListener(new NewMaskConfirmClickListener(this));
		}else {
			shareBtn.setVisibility(View.INVISIBLE);
			done.setOnClickListener(new NewMaskActionOnceListener(this));
		}

		View eraseBtnIcon=this.findViewById(R.id.eraseBtnIcon);
		View paintBtnIcon=this.findViewById(R.id.paintBtnIcon);
		this.findViewById(R.id.eraseBtn).setOnClickListener(new NewMaskEraseModeListener(this,eraseBtnIcon,paintBtnIcon));
		this.findViewById(R.id.paintBtn).setOnClickListener(new NewMaskRestoreModeListener(this,eraseBtnIcon,paintBtnIcon));

		this.findViewById(R.id.undoBtn).setOnClickListener(new UndoClickListener(this));


		View preBtn=this.findViewById(R.id.preBtn);
		ImageView preBtnIcon=(ImageView) this.findViewById(R.id.preBtnIcon);
		preBtn.setOnClickListener(new PreviewClickListener(this,preBtnIcon));

		this.findViewById(R.id.matBtn).setOnClickListener(new NewMaskSaveListener(this));
		this.findViewById(R.id.revertBtn).setOnClickListener(new NewMaskInvertListener(this));
	}


	/**
	 * Takes the edited matte from the view, writes it into channel 1 of the tjBitmap mask and
	 * merges that mask with the RGB bitmap.
	 */
	private Bitmap buildResultBitmap() {
		Bitmap imageBitmap = matteView.getMatteAlphaImage();
		Bitmap boxMask = ImageBasicOperation.writeMaskchannelWithIndex(tjBitmap.getMaskBitmap(), imageBitmap, 1);
		Bitmap bitmap = ImageBasicOperation.combineRgbAndMask(tjBitmap.getRgbBitmap(),
				boxMask);
		return bitmap;
	}

	private void saveToGallery() {
		Bitmap bitmap = buildResultBitmap();
		ImageSaver.saveToGallery(this, bitmap);
	}

	/**
	 * Builds the result, saves it as a PNG named after the info's name and opens the share screen
	 * with that name plus ".png", e.g. "cat" gives "cat.png".
	 */
	final void shareResult() {
		Bitmap bitmap = buildResultBitmap();
		Intent intent = new Intent(this, ActivityClassUtil.getShareActivity());
		intent.putExtra("from", 0);
		intent.putExtra("to", 1);
		String saveName = tjBitmap.getInfo().getName();
        ImageSaver.savePng(getApplicationContext(), bitmap, saveName);
		intent.putExtra("resultName", saveName + ".png");
		startActivity(intent);
	}

	/**
	 * Writes the edited matte into channel 2 or 1, stores the mask with setTempMask or setMask,
	 * then hands off to the inherited finishWithResult.
	 */
	final void saveAndFinish() {
		Bitmap imageBitmap = matteView.getMatteAlphaImage();
		int index = useSecondChannel ? 2 : 1;
		Bitmap maskBitmap = ImageBasicOperation.writeMaskchannelWithIndex(tjBitmap.getMaskBitmap(), imageBitmap, index);
		if (useSecondChannel) {
			tjBitmap.setTempMask(maskBitmap);
		} else {
			tjBitmap.setMask(maskBitmap);
		}
        finishWithResult();
	}

	@Override
	public void finish() {
		matteView.resetPainting();
		new Handler().postDelayed(new NewMaskRefreshRunnable(this), 500);
	}

	final void finishNow() {
		super.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the first resume posts NewMaskOffsetRunnable, 300 ms after onResume rather than
		// during it.
		if (pendingBottomCapture){
			pendingBottomCapture=false;
			bottomView.postDelayed(new NewMaskOffsetRunnable(this), 300);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		matteView.recycle();
		releaseBitmaps();
	}

	private void releaseBitmaps() {
		TJUtil.freeBitmap(baseBitmap);
		TJUtil.freeBitmap(rgbBitmap);
		TJUtil.freeBitmap(editableMatte);
		TJUtil.freeBitmap(originalMask);
		baseBitmap=rgbBitmap=editableMatte=originalMask=null;
		System.gc();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; any other result code leaves the matte unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				// The returned info replaces tjBitmap's, and the new matte is read from channel 2
				// of a copy of its mask.
				case 100:
					tjBitmap.setInfo((Info) data.getParcelableExtra("info"));
					editableMatte = ImageBasicOperation
							.readMaskchannelWithIndex(
									ImageSaver.copyBitmap(tjBitmap.getMaskBitmap()), 2);
					addMatteView();
					break;
				// Channel 1 of the returned mask is inverted, combined with its channel 0 and
				// becomes the new matte; the temporary TJBitmap is released only after the
				// rebuild.
				case 200:
					TJBitmap p = new TJBitmap(getApplicationContext(), (Info) data.getParcelableExtra("info"));;
					Bitmap alpha0 = ImageBasicOperation.readMaskchannelWithIndex(p.getMaskBitmap(), 1);
					Bitmap alpha0Inv = ImageBasicOperation.inverseMaskChannel(alpha0, 0);
					Bitmap maskBitmap = ImageBasicOperation.readMaskchannelWithIndex(ImageSaver.copyBitmap(p.getMaskBitmap()), 0);
					editableMatte = ImageBasicOperation.combineTwoAlphas(alpha0Inv,maskBitmap);
					addMatteView();
					p.release();
					break;
			}
		}
	}

	private void initBottomBar(){
		bottomView=this.findViewById(R.id.bottom1);
		bottomOffset=ImageSaver.dpToPx(this,72);
		ImageView scaleConcrolBarIcon=(ImageView) this.findViewById(R.id.scaleConcrolBarIcon);
		findViewById(R.id.scaleConcrolBar).setOnClickListener(new NewMaskPanelToggleListener(this,scaleConcrolBarIcon));
	}

	final  void slideBottomUp(){
		// Animates from the bar's current y, so a tap mid-animation starts where it is, to bottomY
		// minus bottomOffset over 300 ms; e.g. bottomY 1800 and offset 144 give 1656.
		ObjectAnimator a = ObjectAnimator.ofFloat(bottomView, "y", bottomView.getY(), bottomY -bottomOffset);
		a.setDuration(300);
		a.setInterpolator(new DecelerateInterpolator());
		a.start();
	}

	final void slideBottomDown(){
		ObjectAnimator a = ObjectAnimator.ofFloat(bottomView, "y", bottomView.getY(), bottomY);
		a.setDuration(300);
		a.setInterpolator(new DecelerateInterpolator());
		a.start();
	}

}
