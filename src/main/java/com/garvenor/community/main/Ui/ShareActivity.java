/*
 * Share screen for an edited image: it loads the image named by the resultName extra from the save
 * directory, shows it, and keeps a copy named pass with the same extension. Click listeners in
 * this package receive the activity and use its package-private fields, such as bitmap and
 * shareHelper. A result with request code 100 reloads a re-compressed image named quality, shows
 * it and writes it over the pass copy, so the pass file follows the latest version.
 */
package com.garvenor.community.main.Ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.garvenor.community.R;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.ShareHelper;
import com.welrodor.xcommon.activity.TJActivity;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.utils.ImageSaver;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ShareActivity extends TJActivity {
  private ImageView pictureView, backView;
  private TextView finishText, localText, wxText, friendText, qqText, wbText;
  /**
   * ratio and quality start at 1 and 50, the same defaults used when a returned result omits them.
   */
  private int screenWidth, ratio, quality, toType;
  String resultName, imageSuffix;
  //编辑页面的图片
  Bitmap bitmap;
  Info info;
  int fromType;
  Switch shareSwitch;
  private String xmlName;
  ShareHelper shareHelper;
  public ArrayList<com.umeng.socialize.shareboard.SnsPlatform> shareItems = new ArrayList<com.umeng.socialize.shareboard.SnsPlatform>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_share);
    initViews();
    bindClicks();
  }

  private void initViews() {
    //获得屏幕的宽度
    WindowManager wm = (WindowManager) this
        .getSystemService(Context.WINDOW_SERVICE);
    // Screen width in pixels, taken from the default display.
    screenWidth = wm.getDefaultDisplay().getWidth();
    //获得保存图片的名字
    Intent intentInfo = getIntent();
    resultName = intentInfo.getStringExtra("resultName");
    // Missing from and to extras default to 0.
    fromType = intentInfo.getIntExtra("from", 0);
    xmlName = intentInfo.getStringExtra("xmlName");
    toType = intentInfo.getIntExtra("to", 0);
    System.out.println("resultName = " + resultName);
    //得到编辑页拿来的图片
    bitmap = BitmapFactory.decodeFile(ImageSaver.getSaveDir(ShareActivity.this) + resultName);
    // The suffix follows the name: "edit.jpg" gives ".jpg" and a pass.jpg copy, while any name
    // without ".jpg" gives ".png". resultName must be present, since contains is called on it.
    if (resultName.contains(".jpg")) {
      imageSuffix = ".jpg";
      ImageDealUtil.copyFile(ImageSaver.getSaveDir(ShareActivity.this) + resultName, ImageSaver.getSaveDir(ShareActivity.this) + "pass" + imageSuffix);
    } else {
      imageSuffix = ".png";
      ImageDealUtil.copyFile(ImageSaver.getSaveDir(ShareActivity.this) + resultName, ImageSaver.getSaveDir(ShareActivity.this) + "pass" + imageSuffix);
    }
    pictureView = (ImageView) findViewById(R.id.img_share_picture);
    backView = (ImageView) findViewById(R.id.img_share_back);
    finishText = (TextView) findViewById(R.id.tv_share_finish);
    localText = (TextView) findViewById(R.id.tv_share_local);
    wxText = (TextView) findViewById(R.id.tv_share_wx);
    friendText = (TextView) findViewById(R.id.tv_share_friend);
    qqText = (TextView) findViewById(R.id.tv_share_qq);
    wbText = (TextView) findViewById(R.id.tv_share_wb);
    shareSwitch = (Switch) findViewById(R.id.switch_share);
    //添加图片的比例

    ratio = 1;
    quality = 50;
    pictureView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    pictureView.setImageBitmap(bitmap);
    shareHelper = new ShareHelper(this);
  }

  private void bindClicks() {
    backView.setOnClickListener(new FinishClickListener(this));
    localText.setOnClickListener(new CollectShareClickListener(this));
    wxText.setOnClickListener(new WeixinShareClickListener(this));
    friendText.setOnClickListener(new WeixinCircleShareClickListener(this));
    qqText.setOnClickListener(new QqShareClickListener(this));
    wbText.setOnClickListener(new SinaShareClickListener(this));
    finishText.setOnClickListener(new SaveImageClickListener(this));
  }

  /**
   * Built at field initialization, so it already holds the activity before onCreate runs.
   */
  private UMAuthListener authListener = new ShareAuthListener(this);

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Forwarded first, so the share library can finish its own login or share flows whatever the
    // request code.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    // Only request code 100 with a non-null data Intent changes the image; other results just pass
    // through.
    if (data != null && requestCode == 100) {
      ratio = data.getIntExtra("ratio", 1);
      quality = data.getIntExtra("quality", 50);
      // Reads the quality file with the suffix chosen in initViews, such as quality.jpg.
      bitmap = BitmapFactory.decodeFile(ImageSaver.getSaveDir(ShareActivity.this) + "quality" + imageSuffix);
      pictureView.setImageBitmap(bitmap);
      FileOutputStream fos = null;
      try {
        fos = new FileOutputStream(ImageSaver.getSaveDir(ShareActivity.this) + "pass" + imageSuffix);
        // Re-encoded as JPEG at quality 100 into the pass file whatever the suffix; write failures
        // are only printed.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        fos.flush();
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        // Closed in finally so the stream is released even when writing throws; a failed close is
        // just printed.
        if (fos != null) {
          try {
            fos.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }
    }
    // The superclass runs last, after the image has been refreshed.
    super.onActivityResult(requestCode, resultCode, data);
  }
}
