/*
 * Drives third-party login. onCreate builds the Volley queue, finds the views and attaches
 * listener objects to the platform rows, agreement check, policy text and close button. authorize
 * starts OAuth through the share SDK, and fetchPlatformInfo records the platform and requests the
 * user's profile. checkRegister keeps the OAuth values and posts a registration check,
 * loginByPlatform posts a login tagged by platform, and saveUserInfo stores the reply and finishes
 * with RESULT_OK. checkRegister must precede saveUserInfo and fetchPlatformInfo must precede
 * loginByPlatform, since each later method reads state the earlier one sets.
 */
package com.garvenor.community.TJUtils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.garvenor.community.R;
import com.garvenor.community.TJUtils.model.GsonParse;
import com.welrodor.xcommon.activity.UMActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Silences deprecation warnings such as the one for Display.getHeight in initViews.
 */
@SuppressWarnings("deprecation")
public class LoginActivity extends UMActivity {
    private RequestQueue requestQueue = null;
    private RelativeLayout topLayout;
    private ImageView finishButton;
    RelativeLayout qqLayout, weixinLayout, weiboLayout;
    SharedPreferences preferences;
    /**
     * Set by checkRegister; saveUserInfo reads it, so if it is still null there, saveUserInfo
     * throws NullPointerException.
     */
    Map<String, String> oauthParams = null;
    String pendingValue;
    /**
     * Created with new rather than started as an activity, and used here only for decodeBase64 and
     * scaleToFit.
     */
    ImageDealUtil imageDealUtil = new ImageDealUtil();
    private ImageView avatarView;
    private Bitmap avatarBitmap;
    ImageView checkImage;
    private int pendingCode;
    private TextView agreementText;
    private MyTopicDao loginHelper;
    boolean qqClicked = false;
    boolean weixinClicked = false;
    boolean sinaClicked = false;

    /**
     * Written only by fetchPlatformInfo; loginByPlatform queues nothing while it is 0.
     */
    int platformType = 0;//0空 1qq 2微信 3新浪 4facebook

    boolean checkEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        requestQueue= Volley.newRequestQueue(LoginActivity.this);
        initViews();
        bindListeners();
    }

    public void initViews() {
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // The top area takes 508/1334 of the screen height, with integer division rounding down:
        // 508 on a 1334-pixel screen, and 975360/1334 = 731 on a 1920-pixel screen.
        int height = wm.getDefaultDisplay().getHeight();
        LinearLayout.LayoutParams topParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height * 508 / 1334);
        weiboLayout = (RelativeLayout) findViewById(R.id.rlayout_weibo);
        weixinLayout = (RelativeLayout) findViewById(R.id.rlayout_weixin);
        qqLayout = (RelativeLayout) findViewById(R.id.rlayout_qq);
        topLayout = (RelativeLayout) findViewById(R.id.rlayout_login_top);
        topLayout.setLayoutParams(topParam);
        finishButton = (ImageView) findViewById(R.id.img_login_finish);
        checkImage = (ImageView) findViewById(R.id.img_login_check);
        agreementText=(TextView)findViewById(R.id.tv_login_agreement);
        // MODE_PRIVATE keeps the "tj.userinfo" file private to this app; saveUserInfo writes the
        // login results into it.
        preferences = getSharedPreferences("tj.userinfo", Context.MODE_PRIVATE);
        loginHelper=new MyTopicDao(this);
    }

    public void bindListeners() {
        checkImage.setOnClickListener(new AgreementToggleListener(this));
        agreementText.setOnClickListener(new PrivacyPolicyClickListener(this));
        weiboLayout.setOnClickListener(new SinaLoginClickListener(this));
        qqLayout.setOnClickListener(new QqLoginClickListener(this));
        weixinLayout.setOnClickListener(new WechatLoginClickListener(this));
        finishButton.setOnClickListener(new CloseClickListener(this));
    }


    void authorize(SHARE_MEDIA platform) {
        UMShareAPI mShareAPI = UMShareAPI.get(this);
        // The OAuth result goes to a ThirdPartyAuthListener bound to this activity and platform;
        // the SDK also gets activity results through onActivityResult below.
        mShareAPI.doOauthVerify(LoginActivity.this, platform, new ThirdPartyAuthListener(this, platform));
    }

    final void fetchPlatformInfo(SHARE_MEDIA platform) {
        UMShareAPI mShareAPI = UMShareAPI.get(this);
    // A platform outside these four leaves platformType at its previous value.
    if(platform==SHARE_MEDIA.QQ) {
        platformType = 1;
    }else if(platform==SHARE_MEDIA.WEIXIN) {
        platformType = 2;
    }else if(platform==SHARE_MEDIA.SINA) {
        platformType = 3;
    }else if(platform==SHARE_MEDIA.FACEBOOK) {
        platformType = 4;
    }
        mShareAPI.getPlatformInfo(LoginActivity.this, platform, new ThirdPartyInfoListener(this));
    }

    void checkRegister(Map<String, String> values) {
        oauthParams = values;
        // The reply goes to LoginResultListener, and the "isregister" tag lets the Volley queue
        // identify or cancel this request.
        StringRequest GeneralLoginRequest = new GeneralLoginRequest(this, Method.POST, UserSession.isRegisterUrl,
                new LoginResultListener(this), new GeneralLoginErrorListener(this));
        GeneralLoginRequest.setTag("isregister");
        requestQueue.add(GeneralLoginRequest);
    }

    void loginByPlatform(){
        // Every platform sends the same request (the platform and its user id) under its own tag.
        switch(platformType){
            // Type 0, or any value outside 1 to 4, matches no case, so no request is queued.
            case 1:
                StringRequest QqRequest = new GeneralLoginRequest(this, Method.POST, UserSession.loginUrl,
                        new GeneralLoginSuccessListener(this), new GeneralLoginErrorListener(this));
                QqRequest.setTag("qq");
                requestQueue.add(QqRequest);
                break;
            case 2:
                StringRequest WechatRequest = new GeneralLoginRequest(this, Method.POST, UserSession.loginUrl,
                        new GeneralLoginSuccessListener(this), new GeneralLoginErrorListener(this));
                WechatRequest.setTag("wx");
                requestQueue.add(WechatRequest);
                break;
            case 3:
                StringRequest SinaRequest = new GeneralLoginRequest(this, Method.POST, UserSession.loginUrl,
                        new GeneralLoginSuccessListener(this), new GeneralLoginErrorListener(this));
                SinaRequest.setTag("sina");
                requestQueue.add(SinaRequest);
                break;
            case 4:
                StringRequest FaceRequest = new GeneralLoginRequest(this, Method.POST, UserSession.loginUrl,
                        new GeneralLoginSuccessListener(this), new GeneralLoginErrorListener(this));
                FaceRequest.setTag("facebook");
                requestQueue.add(FaceRequest);
                break;
        }
    }




    void saveUserInfo(String infoStr) {

        // Gson returns null for a null or empty string, and the field reads below then throw.
        GsonParse gsonParse = new Gson().fromJson(infoStr, GsonParse.class);
        System.out.println("gsonParse.toString() = " + infoStr );
        SharedPreferences.Editor editor = preferences.edit();
        // Only userID is stored Base64-decoded; a null userID is saved as an empty string, because
        // decodeBase64 maps null to "".
        editor.putString("userID", imageDealUtil.decodeBase64(gsonParse.userID));
        editor.putString("token", gsonParse.token);
        editor.putString("avatar", gsonParse.avatar);
        editor.putString("nickname", gsonParse.nickName);
        editor.putString("signature", gsonParse.signature);
        editor.putString("VIP", gsonParse.VIP);
        editor.putString("vipDedline", gsonParse.vipDedline);
        // uid and openid are written only when the OAuth map holds them, so a value saved by an
        // earlier login stays when absent now.
        if (oauthParams.get("uid") != null) {
            editor.putString("uid", oauthParams.get("uid").toString());
        }
        if (oauthParams.get("openid") != null) {
            editor.putString("openid", oauthParams.get("openid").toString());
        }
        // commit writes the preferences file synchronously on the calling thread.
        editor.commit();

        // UserSession takes its values back from preferences, so it holds what was just saved; VIP
        // and vipDedline stay only in preferences.
        UserSession.userId = preferences.getString("userID", null);
        UserSession.userName = preferences.getString("nickname", null);
        UserSession.token = preferences.getString("token", null);
        UserSession.avatar = preferences.getString("avatar", null);
        UserSession.signature = preferences.getString("signature", null);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onResume() {
        // Each time the activity returns to the foreground, the three platform rows become
        // clickable again.
        super.onResume();
        qqLayout.setClickable(true);
        weiboLayout.setClickable(true);
        weixinLayout.setClickable(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share SDK first, whatever its request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        //拍照，选取相册结果
        ContentResolver resolver=this.getContentResolver();
        if(data!=null) {
            // Request code 1 carries the URI of an album image and request code 0 a camera bitmap
            // in the "data" extra. Both are shown with the long side scaled to 100 pixels, and
            // other codes are ignored.
            if (requestCode == 1) {
                try {
                    avatarBitmap = BitmapFactory.decodeStream(resolver.openInputStream(Uri.parse(data.getData().toString())));
                    avatarView.setImageBitmap(imageDealUtil.scaleToFit(avatarBitmap, 100));
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            } else if (requestCode == 0 && data != null) {
                Bundle extras = data.getExtras();
                avatarBitmap = (Bitmap) extras.get("data");
                System.out.println("fdf=================" + data.getDataString());
                avatarView.setImageBitmap(imageDealUtil.scaleToFit(avatarBitmap, 100));
                System.out.println("成功======" + avatarBitmap.getWidth() + avatarBitmap.getHeight());
            }
        }
    }
}
