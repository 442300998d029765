/*
 * Shows an event page in a WebView and can hand the event's topic image on for editing. initViews
 * reads url, "tytl", topicID and themeID from the intent and loads the page, and loadTheme posts a
 * theme request whose listeners receive this activity. openTopic needs a logged-in user and a
 * filled topicResults. It records the topic in UserSession, then either downloads an XML
 * description for stsh "1" or "2" under a 30-second timeout, or loads the original image from disk
 * or the network. openEditor passes imageInfo to the layer screen.
 */
package com.garvenor.community.main.Ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvenor.community.R;
import com.garvenor.community.TJUtils.DownloadImageDao;
import com.garvenor.community.TJUtils.LoginActivity;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.TopicInfo;
import com.garvenor.community.tjxmlutil.OperationXML;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.utils.ImageSaver;
import com.welrodor.xcommon.utils.invoke.ActivityClassUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EventActivity extends Activity {
	
	/**
	 * Receives message 1000, which openTopic schedules 30 seconds ahead for the XML downloads and
	 * removes in the direct-image branch.
	 */
	Handler handler = new EventTimeoutHandler(this);
	com.android.volley.RequestQueue requestQueue;
	private ImageView backButton;
	private Button bottomButton;
	WebView webView;
	String themeId;
	String topicId;
	ProgressDialog progressDialog;
	private String url;
	private Intent loginIntent = null;
	private Intent intent = null;
	TopicInfo topic;
	String title = null;
	ImageLoader imageLoader = ImageLoader.getInstance();
	TextView titleText;
	Info imageInfo;
	/**
	 * openTopic reads only element 0, so the list must be non-empty before it runs, or get(0)
	 * throws IndexOutOfBoundsException.
	 */
	List<TopicInfo.TopicResult> topicResults = new ArrayList<TopicInfo.TopicResult>();
	
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.activity_event);
		initViews();
		setListeners();
	}
	
	
	
	private void initViews() {
		requestQueue = Volley.newRequestQueue(this);
		titleText = (TextView)findViewById(R.id.tv_event_text);
		webView = (WebView) findViewById(R.id.wv_event);
		backButton = (ImageView)findViewById(R.id.img_event_back);
		bottomButton = (Button)findViewById(R.id.btn_event_bottom);
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("请稍等...");
		progressDialog.setCancelable(false);
		
		// JavaScript is on, and the page is laid out at its own viewport width, zoomed out to fit
		// the screen.
		webView.getSettings().setJavaScriptEnabled(true);   
        webView.getSettings().setLoadWithOverviewMode(true);   
        webView.getSettings().setUseWideViewPort(true);   
        
        intent = this.getIntent();
        
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("tytl");
        topicId = intent.getStringExtra("topicID");
        themeId = intent.getStringExtra("themeID");
        
        System.out.println("topicID = " + topicId);
        System.out.println("themeID = " + themeId);
       
       // The "tytl" extra is parsed as an int: 0 hides the bottom button, any other number shows
       // it, and a missing or non-numeric value throws NumberFormatException.
       if(Integer.parseInt(title) == 0){
    	   bottomButton.setVisibility(View.GONE);
       }else{
    	   bottomButton.setVisibility(View.VISIBLE);
       }
        
        EventWebChromeClient chromeClient = new EventWebChromeClient(this);
        
        webView.setWebChromeClient(chromeClient);
        
        EventWebViewClient webViewClient = new EventWebViewClient(this);
        
        webView.setWebViewClient(webViewClient);
        
        // The clients are attached before loadUrl so that they see the first page load.
        webView.loadUrl(url);
        
		
	}
	
	private void setListeners() {
		
		backButton.setOnClickListener(new EventBackClickListener(this));
		
		bottomButton.setOnClickListener(new EventActionClickListener(this));
	}
	
	
	final void loadTheme(){

		final StringRequest request = new TopicRequest(this, Request.Method.POST, UserSession.themeUrl, new TopicResponseListener(this), new TopicErrorListener(this));
		request.setTag("gettheme");

		requestQueue.add(request);
	}
	
	final void openTopic(){
		
		// Without a stored user id the topic is not opened, and the login screen starts instead.
		if(UserSession.userId != null){
		
		final DownloadImageDao downloadImageDao = new DownloadImageDao(this);
		downloadImageDao.clear();
		progressDialog.show();		
		final OperationXML xml = new OperationXML(this);
		
		//截取文件名（不含扩展名）及带扩展名的文件名
		final int or1 = topicResults.get(0).getFile().lastIndexOf("/"); 
		final int or2 = topicResults.get(0).getFile().lastIndexOf(".");
		// Example: file "img/abcsh.png" gives or1 3 and or2 9, so useOrString is "abcsh" and
		// appendString is "abcsh.png"; the file needs a dot after its last slash, or substring
		// throws.
		final String useOrString = topicResults.get(0).getFile().substring(or1 + 1,or2);
		final String appendString = topicResults.get(0).getFile().substring(or1 + 1, topicResults.get(0).getFile().length());
		
		// These values are written before the branch, so they are set on all three paths, whatever
		// later happens to the download.
		UserSession.topicId = topicId;
		UserSession.themeId = themeId;
		UserSession.topicUserId = topicResults.get(0).getUsid();
		UserSession.topicFile = topicResults.get(0).getFile();
		UserSession.topicFlag= false;
		
		if(topicResults.get(0).getStsh().equals("1")){
			
			xml.setFinishListener(new XmlParseCallback(this, useOrString));
			
			try {
				// replace swaps every "sh" in the name, so "abcsh" requests "abc.xml" into the
				// cache's tool folder; an IOException is only printed, and the timeout is still
				// scheduled.
				xml.DownloadFormCloud(this.getCacheDir()+ "/tool", (useOrString.replace("sh", ".xml")));
			} catch (IOException e) {
				e.printStackTrace();
			}
			//30秒后超时
			handler.sendEmptyMessageDelayed(1000,30000);
			
		}else if(topicResults.get(0).getStsh().equals("2")){
			
			xml.setFinishListener(new XmlLayerCallback(this, useOrString));
			
			try {
				xml.DownloadFormCloud(this.getCacheDir()+ "/tool", useOrString.replace("sh", ".xml"));
			} catch (IOException e) {
				e.printStackTrace();
			}
			handler.sendEmptyMessageDelayed(1000,30000);
		}else{
			
			// The direct-image path starts no download, so any pending timeout message is dropped.
			handler.removeMessages(1000);
			
	        ImageSaver.getRootDir(this);
	        
	        //本地没有时加载原图
	        if(!xml.fileIsExists("rgba" + appendString.replace("sh", "or"))){
	        	     	
	        	imageLoader.loadImage(topic.getURLHeader()+ topicResults.get(0).getFile().replace("sh", "or"), UserSession.displayOptions,new EventImageLoadingListener(this, appendString, useOrString));
			}else{
				// The original is already here: it is handed on as if it had just loaded.
				new EventImageLoadingListener(this, appendString, useOrString).onLoadingComplete(null, null,
						BitmapFactory.decodeFile(ImageSaver.getSaveDir(this) + "rgba" + appendString.replace("sh", "or")));
			}
		}
		
		// Reached after every branch, because the download IOExceptions are caught above.
		downloadImageDao.close();
		
		}else{
			
			startActivity(new Intent(this, LoginActivity.class));
			
		}
		
	}

	/**
	 * Opens the theme's image, imageInfo, in the layer editor, where stsh "2" opens its layers.
	 */
	final void openEditor() {
		Intent editor = new Intent(this, ActivityClassUtil.getLayerActivity());
		editor.putExtra("info", imageInfo);
		startActivity(editor);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		MobclickAgent.onEvent(getApplicationContext(), "event");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (requestQueue != null) {
			requestQueue.stop();
		}
	}
	
	

}
