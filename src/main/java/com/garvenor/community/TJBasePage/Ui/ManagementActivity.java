/*
 * Shows a topic's management page and uploads changes to its banner and avatar. initViews looks up
 * the header row for the "topicID" extra in the local topic database and fills in the owner name,
 * the decoded introduction and both images. Taps on the banner, avatar, back button and notice row
 * go to listener objects that each receive this activity. Picked images come back through
 * onActivityResult: request code 0 replaces the banner and 1 the avatar, and each is read, shown
 * scaled and posted on the activity's Volley queue.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvenor.community.R;
import com.garvenor.community.TJBasePage.Utils.TopicDbHelper;
import com.garvenor.community.TJBasePage.model.TopicHeader;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.util.List;

public class ManagementActivity extends Activity {

	private TextView userNameView;
	private TextView introView;
	private ImageView userImage;
	private ImageView backgroundImage;
	private ImageView backImage;
	/**
	 * Set in onActivityResult just before the matching upload is queued; the views receive them
	 * through scaleToFit.
	 */
	Bitmap logoBitmap,backgroundBitmap;
	private RelativeLayout noticeLayout;
	/**
	 * Null when the extra is missing; the header query then compares socialID with SQL null, which
	 * matches no row.
	 */
	String topicId;
	/**
	 * Holds the decoded introduction from the header row, and is later replaced by notice text
	 * returned with request code 2; stays null if no header row was found.
	 */
	String introduction;
	final String imageMimeType = "image/*";
	RequestQueue requestQueue;
	private TopicDbHelper topicDbHelper;
	ImageDealUtil imageDealer = new ImageDealUtil();
	ImageLoader imageLoader = ImageLoader.getInstance();
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_management);
		initViews();
		bindListeners();
	}

	/**
	 * 实例化组件
	 * @Title initViews
	 * @return void
	 */
	private void initViews() {
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		topicDbHelper = new TopicDbHelper(ManagementActivity.this);
		WindowManager manager = (WindowManager)getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		int width = display.getWidth();
		Intent intent = getIntent();
		topicId = intent.getStringExtra("topicID");
		userNameView = (TextView)findViewById(R.id.tv_management_user);
		introView = (TextView)findViewById(R.id.tv_management_intr);
		// The banner keeps a 750:290 width-to-height ratio; a 1080-pixel screen gives 1080*290/750
		// = 417, because integer division drops the fraction.
		RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(width, (290*width)/750);
		backgroundImage = (ImageView)findViewById(R.id.img_management_background);
		backgroundImage.setLayoutParams(lparams);
		backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		userImage = (ImageView)findViewById(R.id.img_management_user);
		backImage = (ImageView)findViewById(R.id.img_management_back);
		noticeLayout = (RelativeLayout)findViewById(R.id.rlayout_management_notice);
		// sqlEscapeString wraps the id in single quotes and doubles any quote inside it, so the id
		// can only act as a string literal in the query.
		String sql ="select * from tbl_topicHeader where socialID="+(topicId == null ? "null" : DatabaseUtils.sqlEscapeString(topicId));
		List<TopicHeader> headers = topicDbHelper.queryTopicHeaders(sql);
		// With no row the views keep their layout defaults; with several rows only the first is
		// used.
		if(headers.size()!=0){
			userNameView.setText("社长："+headers.get(0).userName);
			// The stored introduction passes through decodeBase64 before it is shown and is kept
			// in its decoded form.
			introduction = imageDealer.decodeBase64(headers.get(0).introduction);
			introView.setText(introduction);
			imageLoader.displayImage(headers.get(0).headIcon, userImage, UserSession.defaultImageOptions);
			imageLoader.displayImage(headers.get(0).backImage, backgroundImage, UserSession.defaultImageOptions);
		}
	}
	/**
	 * 绑定监听器
	 * @Title bindListeners
	 * @return void
	 */
	private void bindListeners() {
		backgroundImage.setOnClickListener( new BackgroundClickListener(ManagementActivity.this));
		userImage.setOnClickListener(new LogoClickListener(ManagementActivity.this));
		backImage.setOnClickListener(new ManagementFinishClickListener(ManagementActivity.this));
		noticeLayout.setOnClickListener(new ManagementNoticeClickListener(ManagementActivity.this));
	}
	/**
	 * 头像上传函数
	 * @Title uploadLogo
	 * @return void
	 */
	private void uploadLogo(){
		
		// The tag lets the queue cancel this upload with cancelAll("modifyLogo").
		StringRequest postRequest = new ManagementLogoRequest(this, Request.Method.POST,UserSession.logoUploadUrl,new ManagementLogoResponseListener(ManagementActivity.this),new ManagementLogoErrorListener(ManagementActivity.this));
		postRequest .setTag("modifyLogo");
		requestQueue.add(postRequest);
}
	/**
	 * 背景板图片上传
	 * @Title uploadBackground
	 * @return void
	 */
	private void uploadBackground(){
		StringRequest postRequest = new ManagementBackgroundRequest(this, Request.Method.POST,UserSession.backgroundUploadUrl,new ManagementBackgroundResponseListener(ManagementActivity.this),new ManagementBackgroundErrorListener(ManagementActivity.this));
		postRequest.setTag("modifyBackground");
		requestQueue.add(postRequest);
	}
public Uri toMediaUri(Intent intent) {
    Uri uri = intent.getData();
    String type = intent.getType();

    if (uri.getScheme().equals("file") && (type != null && type.contains("image/"))) {
        String path = uri.getEncodedPath();
        if (path != null) {
            // Decoding turns escapes such as %20 back into plain characters so the path can equal
            // the stored file path.
            path = Uri.decode(path);
            ContentResolver cr = this.getContentResolver();
            StringBuffer buff = new StringBuffer();
            // Builds the selection "(_data=?)"; the path is bound as an argument, so characters in
            // it need no escaping.
            buff.append("(")
                    .append(MediaStore.Images.ImageColumns.DATA)
                    .append("=")
                    .append("?")
                    .append(")");
            Cursor cur = cr.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[] { MediaStore.Images.ImageColumns._ID },
                    buff.toString(), new String[] { path }, null);
            // 0 doubles as "not found"; if several rows share the path, the loop keeps the _ID of
            // the last one.
            int index = 0;
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
            }
            cur.close();
            if (index == 0) {
                // do nothing
            } else {
                Uri uri_temp = Uri
                        .parse("content://media/external/images/media/"
                                + index);
                if (uri_temp != null) {
                    uri = uri_temp;
                }
            }
        }
    }
    return uri;
}
	
	/**
	 * 显示用户在图片容器中选择的图片
	 */
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branching is on requestCode alone; a null data Intent skips every branch.
        if(data!=null) {
        	if(requestCode==0){
        		Uri uri = toMediaUri(data);  	           	           
	            String [] proj={MediaStore.Images.Media.DATA};  
	            // managedQuery reads the file path column and leaves the cursor to the activity's
	            // lifecycle, so it is not closed here.
	            Cursor cursor=managedQuery(toMediaUri(data),proj,null,null,null);  
	              
	            if(cursor!=null)  
	            {  
	                int column_index=cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  	                  	                 
	                cursor.moveToFirst();  
	                String path=cursor.getString(column_index);   	                  
	                // On a read failure the method returns after logging, so the old banner stays
	                // and nothing is uploaded.
	                try {
	                	backgroundBitmap = ImageDealUtil.readBitmapFromFile(path);
	                	
					} catch (IOException e) {
						e.printStackTrace();
						return;
					}
	                // Shown through scaleToFit at 720, then queued for upload; the avatar branch
	                // below repeats these steps with 256 and uploadLogo.
	                backgroundImage.setImageBitmap(ImageDealUtil.scaleToFit(backgroundBitmap, 720));
	                uploadBackground();
                }
        	}
            // These are separate ifs, but the codes differ, so at most one branch runs per result.
            if(requestCode==1){
            	Uri uri = toMediaUri(data);  	           	           
	            String [] proj={MediaStore.Images.Media.DATA};  
	            Cursor cursor=managedQuery(toMediaUri(data),proj,null,null,null);  
	              
	            if(cursor!=null)  
	            {  
	                int column_index=cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);  	                  	                 
	                cursor.moveToFirst();  
	                String path=cursor.getString(column_index);   	                  
	                try {
	                	logoBitmap = ImageDealUtil.readBitmapFromFile(path);
					} catch (IOException e) {
						e.printStackTrace();
						return;
					}
	                userImage.setImageBitmap(ImageDealUtil.scaleToFit(logoBitmap,256));
	                uploadLogo();
                }
            }
            if(requestCode==2){
            	// The returned text is shown and kept as the notice the editor next opens with (a
            	// refused save returns that notice). This branch queues no upload.
            	String noticeData = data.getStringExtra("noticeData");
            	introduction = noticeData;
            	introView.setText(noticeData);
            }
    	}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The analytics agent times the page between this call and the one in onPause, which also
		// records a "management" event.
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
		com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "management");
	}
	@Override
	protected void onDestroy() {
		// Stops the queue's dispatchers as the activity goes away; the null check covers a queue
		// that was never created.
		if (requestQueue != null) {
			requestQueue.stop();
		}
		super.onDestroy();
	}
	
}
