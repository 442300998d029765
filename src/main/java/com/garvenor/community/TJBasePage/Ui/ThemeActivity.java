/*
 * Shows one picture post, a "theme", out of a list passed in the launching Intent, and lets the
 * user page through every picture in that list. The header, counters, text, like icon and collect
 * label describe only the entry at currentPosition. onCreate reads the Intent, fills that entry's
 * details from local like and collect tables, then builds one PhotoView per list entry for the
 * ViewPager. Click, menu and network callbacks are separate classes that receive this activity and
 * call back into its request, persist and dialog methods. Lifecycle methods re-read local state on
 * resume, push pending likes and topic changes on pause, and hand the praise status back when the
 * back key is released.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.garvenor.community.R;
import com.garvenor.community.TJBasePage.Utils.LocalDatabaseHelper;
import com.garvenor.community.TJBasePage.model.ThemeInfo;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.MyCollectDao;
import com.garvenor.community.TJUtils.MyTopicDao;
import com.garvenor.community.TJUtils.NetworkChecker;
import com.garvenor.community.TJUtils.SupportDao;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.MyCollect;
import com.garvenor.community.TJUtils.model.MyTopic;
import com.garvenor.community.TJUtils.model.Support;
import com.garvenor.community.TJUtils.model.TopicInfo;
import com.garvenor.community.tjxmlutil.TemplateLoader;
import com.garvenor.tool.module.mat.photoview.PhotoView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrodor.xcommon.GlobalConfig;
import com.welrodor.xcommon.tjbitmap.Info;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Most fields are package-private so the separate listener and request classes built with this
 * activity can read and update them.
 */
public class ThemeActivity extends Activity {

	LinearLayout bottomLayout, copyLayout;
	RelativeLayout topLayout, userLayout, albumsLayout;
	private LinearLayout likeLayout, commentLayout, collectLayout;
	private PhotoView currentPhotoView;
	ImageView themeIcon;
	TextView nameView, timeView, likeView, commentView, collectView,
			copyView, contentView, nextTextView, allTextView, hideTextView;
	private ImageView backButton, moreButton, unusedImageView;
	ViewPager picturePager;
	private LocalDatabaseHelper themeSqlDb;
	SupportDao supportDb;
	private MyTopicDao ownTopicDb;
	MyCollectDao myCollectDb;
	Bitmap cachedBitmap;
	private ProgressDialog progressDialog;
	ThemePagerAdapter pagerAdapter;

	public String baseImageUrl, userType, topicName, themeId, userId,
			imageUrl, avatarBaseUrl, avatarUrl, fileName, timeStamp, shareStatus,
			nickName, userName, topicJson, praiseFlag, topicId,
			extraInfo, contentText, praiseReplyStatus;

	int commentCount, praiseCount, uploadStatus, contentLineCount;
	/**
	 * Praise status sent back when the back key is released; it stays 3 until a local like row is
	 * uploaded in onPause or a child screen returns a flag in onActivityResult.
	 */
	int praiseStatus = 3;
	/**
	 * Guards the full-size image load in setupPhotoPager so it starts once; onResume sets it back
	 * to 0.
	 */
	private int hasLoadedOriginal = 0;
	/**
	 * Taken from the "isSelect" extra; when it equals 3, onPause also queues the scroll-image
	 * record upload.
	 */
	int selectMode = 0;
	String statusValue;
	/**
	 * When true, setupMenuItems hides menu item 3.
	 */
	private Boolean fromTopic = false;
	private PopupMenu menuPopup, secondaryMenu;
	

	private Info tjBitmapInfo;

	// Volley请求队列
	RequestQueue requestQueue;
	com.garvenor.community.TJUtils.TopicSynchronizer topicUploader;
	/**
	 * Index into themeList of the shown entry; every per-entry lookup in this class uses it.
	 */
	int currentPosition = 0;
	/**
	 * One PhotoView per themeList entry, in the same order; ThemePagerAdapter serves pages
	 * straight from this list.
	 */
	ArrayList<PhotoView> photoViews = new ArrayList<PhotoView>();
	List<TopicInfo.TopicResult> themeList = new ArrayList<TopicInfo.TopicResult>();
	List unusedList = new ArrayList();
	ImageLoader imageLoader = ImageLoader.getInstance();
	PopupWindow popupWindow;
	NetworkChecker networkChecker = new NetworkChecker();
	ImageDealUtil imageDealUtil = new ImageDealUtil();
	/**
	 * Set only in onResume from the local collect table.
	 */
	boolean isCollected = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_theme);

		// The queue must exist before any request method runs, because each one adds to it.
		requestQueue = Volley.newRequestQueue(this);
		
		// Order matters: initViews loads themeList and the views, loadTopicData fills those views,
		// and setupPhotoPager needs both the list and the pager.
		initViews();
		bindClickListeners();
        loadTopicData();
        setupPhotoPager();
		copyLayout.setClickable(true);
	}

	private void initViews() {
		supportDb = new SupportDao(ThemeActivity.this);
		ownTopicDb = new MyTopicDao(ThemeActivity.this);
		themeSqlDb = new LocalDatabaseHelper(ThemeActivity.this);

		Intent intent = getIntent();
		// The list arrives as a Serializable extra; if it is missing or shorter than the position,
		// the get at the next lines throws.
		themeList = (List<TopicInfo.TopicResult>) intent.getSerializableExtra("list");
		System.out.println("listresult = " + themeList);
		themeId = intent.getStringExtra("themeID");
		// Defaults to the first entry when no position is passed.
		currentPosition = intent.getIntExtra("position", 0);
		topicName = themeList.get(currentPosition).getTpnm();
		topicId = themeList.get(currentPosition).getTpid();
		fromTopic = intent.getBooleanExtra("isFromTopic", false);
		// Picture files and avatars are both addressed under the server's "files/" path.
		baseImageUrl = GlobalConfig.serverUrl + "files/";
		avatarBaseUrl = GlobalConfig.serverUrl + "files/avatar/";
		selectMode = intent.getIntExtra("isSelect", 0);

		System.out.println("listresult = " + themeList.toString());
		themeIcon = (ImageView) findViewById(R.id.img_theme_icon);
		themeIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
		moreButton = (ImageView) findViewById(R.id.img_theme_more);
		backButton = (ImageView) findViewById(R.id.img_theme_back);
		likeView = (TextView) findViewById(R.id.tv_theme_like);
		commentView = (TextView) findViewById(R.id.tv_theme_comment);
		copyView = (TextView) findViewById(R.id.tv_theme_copy);
		nameView = (TextView) findViewById(R.id.tv_theme_name);
		timeView = (TextView) findViewById(R.id.tv_theme_time);
		contentView = (TextView) findViewById(R.id.tv_theme_text);
		allTextView = (TextView) findViewById(R.id.tv_theme_all);
		nextTextView = (TextView) findViewById(R.id.tv_theme_nexttext);
		hideTextView = (TextView) findViewById(R.id.tv_theme_hidetext);
		collectView = (TextView) findViewById(R.id.tv_theme_collectall);
		likeLayout = (LinearLayout) findViewById(R.id.llayout_theme_like);
		commentLayout = (LinearLayout) findViewById(R.id.llayout_theme_comment);
		copyLayout = (LinearLayout) findViewById(R.id.llayout_theme_copy);
		collectLayout = (LinearLayout) findViewById(R.id.llayout_theme_collectall);
		bottomLayout = (LinearLayout) findViewById(R.id.llayout_theme_bottom);
		albumsLayout = (RelativeLayout) findViewById(R.id.rlayout_theme_albums);
		userLayout = (RelativeLayout) findViewById(R.id.rlayout_theme_user);
		topLayout = (RelativeLayout) findViewById(R.id.rlayout_theme_top);
		picturePager = (ViewPager) findViewById(R.id.vp_theme_picture);
		// The dialog is not cancelable, so while it shows the user can't dismiss it with back.
		progressDialog = new ProgressDialog(ThemeActivity.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("请稍等...");
		progressDialog.setCancelable(false);

	}
	
    final void loadTopicData() {
    	//获取内容
        contentText = imageDealUtil.decodeBase64(themeList.get(currentPosition).getText());
        userId = themeList.get(currentPosition).getUsid();
        // The avatar URL is built from the author id; for userId "42" it ends in
        // "files/avatar/av42.jpg".
        avatarUrl = avatarBaseUrl + "av" + userId + ".jpg";
        userName = themeList.get(currentPosition).getUsnm();
        
        imageUrl = baseImageUrl +  themeList.get(currentPosition).getFile();
        // Counts are parsed only when present; a missing value leaves the previous count, 0 on
        // first load, and a non-numeric one throws.
        if(themeList.get(currentPosition).getNmpr()!=null){
        	praiseCount = Integer.parseInt(themeList.get(currentPosition).getNmpr());
        }
        if(themeList.get(currentPosition).getNmry()!=null){
        	commentCount = Integer.parseInt(themeList.get(currentPosition).getNmry());
        }

		timeStamp = themeList.get(currentPosition).getTmrs();
		nickName = themeList.get(currentPosition).getUsnm();
		// Keeps the text after the last slash, so ".../files/a/b.jpg" gives "b.jpg"; with no
		// slash, lastIndexOf returns -1 and the whole string is kept.
		int firstIndex = imageUrl.lastIndexOf("/");
		fileName = imageUrl.substring(firstIndex + 1, imageUrl.length());
		// Concatenating with "" turns the share flag into a string; "0" clears the copy label, any
		// other value shows it.
		shareStatus = themeList.get(currentPosition).getStsh()+"";
		
		if (shareStatus.equals("0")) {
			copyView.setText("");
		} else {
			copyView.setText("临摹");
		}
		// 昵称
		nameView.setText(imageDealUtil.decodeBase64(userName));
		// 评论数量
		commentView.setText(commentCount + "");
		// 发布时间
		String astr = timeStamp + "";
		// The stored time is in seconds, so it is multiplied by 1000 for Date, then shown as
		// year-month-day in the device time zone.
		String sd = new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(astr) * 1000));
		timeView.setText(sd);
		// 点赞数量
		likeView.setText(praiseCount + "");
		
			// Like and collect state is read only for a logged-in user; the user, topic and theme
			// ids must all be numeric strings or Integer.valueOf throws.
			if (UserSession.userId != null) {
			// 本地赞列表
				int UserID = Integer.valueOf(UserSession.userId);
				int SocialID = Integer.valueOf(topicId);
				int ThemeID = Integer.valueOf(themeId);
				int CommentID = 0;
				String sqlSupport = "Select * from tbl_support " + "where userID =" + UserID 
						+ " and " + "socialID =" + SocialID + " and " + "themeID = " + ThemeID + " and "+ "commentID = " + CommentID;
					supportDb = new SupportDao(ThemeActivity.this);
					List<Support> listSupport = supportDb.query(sqlSupport);
					supportDb.close();
					// Only the first matching row counts: status 0 shows the unliked icon, any
					// other status the liked icon, and no row leaves the icon from the layout.
					if (listSupport.size() != 0) {
						if (listSupport.get(0).status == 0) {
							setTextDrawable(likeView,R.drawable.theme_unlike);
						} else {
							setTextDrawable(likeView,R.drawable.theme_like);
						}
					}
		
			// A collect row is keyed by topic, theme and the current user as mID; any match shows
			// the collected icon and label.
			myCollectDb = new MyCollectDao(ThemeActivity.this);
			String sqlCollect = "Select * from tbl_mycollect " + "where socialID =" + SocialID 
					+ " and " + "themeID = " + ThemeID 
					+ " and " + "mID = " + UserSession.userId;
				List<MyCollect> listCollect = myCollectDb.query(sqlCollect);
				if (listCollect.size() != 0) {
					Drawable drawable = getResources().getDrawable(R.drawable.theme_collected);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					collectView.setCompoundDrawables(drawable, null, null, null);
					collectView.setText("已收藏");
				} else {
					Drawable drawable = getResources().getDrawable(R.drawable.theme_uncollect);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					collectView.setCompoundDrawables(drawable, null, null, null);
					collectView.setText("收藏");
				}
				myCollectDb.close();
			}
		
		
	
		// 用户图片
		imageLoader.displayImage(avatarUrl, themeIcon,
				UserSession.imageOptions);
		// 主题内容
		if (contentText != null) {
			// Null content hides the text view, though both text views still receive the value
			// below.
			contentView.setVisibility(View.VISIBLE);
		} else {
			contentView.setVisibility(View.GONE);
		}
		contentView.setText(contentText);
		allTextView.setText(contentText);
		// The runnable is queued on the UI thread, so it runs after this method returns and after
		// the text has been set on allTextView.
		allTextView.post(new ThemeContentLineRunnable(ThemeActivity.this));
	}

	

	private void bindClickListeners() {
		// Each listener gets this activity so its handler can read these fields and call back into
		// the methods below.
		nextTextView.setOnClickListener(new ThemeExpandClickListener(ThemeActivity.this));

		hideTextView.setOnClickListener(new ExpandTextClickListener(ThemeActivity.this));

		backButton.setOnClickListener(new ResultFinishClickListener(ThemeActivity.this));

		moreButton.setOnClickListener(new MoreClickListener(ThemeActivity.this));

		userLayout.setOnClickListener(new UserClickListener(ThemeActivity.this));

		copyLayout.setOnClickListener(new CopyClickListener(ThemeActivity.this));

		collectLayout.setOnClickListener(new CollectClickListener(ThemeActivity.this));

		commentLayout.setOnClickListener(new CommentClickListener(ThemeActivity.this));

		likeLayout.setOnClickListener(new ThemeLikeClickListener(ThemeActivity.this));
	}

	// 设置文字左侧图标
	public void setTextDrawable(TextView textView, int drawableid) {
		// setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
		// minimum width and height first; only the left slot is set.
		Drawable drawable1 = getResources().getDrawable(drawableid);
		drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
				drawable1.getMinimumHeight());
		textView.setCompoundDrawables(drawable1, null, null, null);
	}

	/**
	 * Writes one local record of the kind selected by the mode: 0 stores the theme, 2 a like, 3 a
	 * followed topic, 4 a collect; any other value does nothing.
	 */
	public void persistAction(int selectmode) {
		List<ThemeInfo> listTheme = new ArrayList<ThemeInfo>();
		List<MyTopic> myTopics = new ArrayList<MyTopic>();
		List<Support> listSupport = new ArrayList<Support>();
		List<MyCollect> collects = new ArrayList<MyCollect>();
		if (selectmode == 0) {
			// 预存原Theme+话题的列表
			int SocialID = Integer.valueOf(topicId);
			// Mode 0 also needs statusValue and timeStamp to hold numeric strings, since both are
			// parsed for the ThemeInfo.
			int ThemeID = Integer.valueOf(themeId);
			String sql = "Select * from tbl_themeSql " + "where socialID =" + SocialID + " and " + "themeID = " + ThemeID + " and " + "commentID = 0";
			themeSqlDb.queryThemes(sql);
			listTheme.add(new ThemeInfo(Integer.valueOf(topicId), Integer
					.valueOf(themeId), nickName, avatarBaseUrl + "av" + userId
					+ ".jpg", 0, commentCount, praiseCount, imageUrl,
					contentText, Integer.valueOf(statusValue),
					Long.valueOf(timeStamp), Integer.valueOf(userId), 0));
			themeSqlDb.insertThemes(listTheme);

		} else if (selectmode == 2) {
			// Same file-name rule as loadTopicData: the text after the last slash of the image
			// URL.
			String astr = imageUrl.toString();
			int firstIndex = astr.lastIndexOf("/");
			String fileName = astr.substring(firstIndex + 1, astr.length());
			// A theme like is stored with comment id 0 and takes praiseStatus and uploadStatus
			// from the current fields; replaceAll writes the list to the table.
			listSupport.add(new Support(Integer.valueOf(UserSession.userId),
					Integer.valueOf(topicId), Integer.valueOf(themeId), 0,
					Integer.valueOf(userId), fileName, contentText, Long
							.valueOf(timeStamp), uploadStatus, praiseStatus
					));
			supportDb.replaceAll(listSupport);
		} else if (selectmode == 3) {
			int SocialID = Integer.valueOf(topicId);
			// Looks up the current user's own-topic row for this topic; the first row decides
			// between update, unhide and insert.
			String sql2 = "Select * from tbl_owntopic "
					+ "where userID =" + Integer.valueOf(UserSession.userId)
					+ " and " + " socialID =" + SocialID;
			List<MyTopic> list2 = ownTopicDb.query(sql2);
			if (list2.size() != 0) {
				// A visible row is touched: modify time becomes now in seconds and uploadStatus 1,
				// while upStatus is copied from the row.
				if (list2.get(0).hide == 0) {
					MyTopic myTopic = new MyTopic();
					myTopic.modifyTime = System.currentTimeMillis() / 1000;
					myTopic.uploadStatus = 1;
					myTopic.upStatus = list2.get(0).upStatus;
					myTopic.socialID = list2.get(0).socialID;
					ownTopicDb.updateUpStatus(myTopic);
				} else {
					// 改变隐藏状态
					MyTopic myTopic = new MyTopic();
					myTopic.modifyTime = System.currentTimeMillis() / 1000;
					myTopic.uploadStatus = 1;
					myTopic.hide = 0;
					myTopic.socialID = list2.get(0).socialID;
					ownTopicDb.updateHide(myTopic);
				}
			} else {
				// 上传至本地myTopic数据库
				myTopics.add(new MyTopic(Integer.valueOf(Integer
								.parseInt(UserSession.userId)), Integer
								.valueOf(Integer.parseInt(topicId)), topicName,
								0,
								baseImageUrl + "tp_"
										+ Integer.valueOf(topicId) + "/"
										+ "tp" + Integer.valueOf(topicId)
										+ "_logo.jpg", 0, System
										.currentTimeMillis() / 1000, 0, 0, 0));
				ownTopicDb.replaceAll(myTopics);
			}
		} else if (selectmode == 4) {
			myCollectDb = new MyCollectDao(ThemeActivity.this);
			// The collect time is now in seconds; the DAO is opened and closed inside this branch.
			collects.add(new MyCollect(Integer.valueOf(UserSession.userId), Integer
					.valueOf(userId), nickName, Integer.valueOf(topicId), topicName, Integer
					.valueOf(themeId), fileName, contentText, Long
					.valueOf(System.currentTimeMillis() / 1000), baseImageUrl,
					avatarBaseUrl));
			myCollectDb.replaceAll(collects);
			myCollectDb.close();
		}
	}

    final void requestDeleteTheme(){
		// Each request method follows the same pattern: a request subclass built with this
		// activity, a POST to a URL held in UserSession, listeners that receive this activity, and
		// a tag so queued requests can be cancelled by tag.
		Request<String> req = new ThemeDeleteRequest(ThemeActivity.this,
				Request.Method.POST, UserSession.deleteThemeUrl,
				new ThemeFinishResponseListener(ThemeActivity.this),new ThemeErrorListener(ThemeActivity.this));
		req.setTag( "getDelTheme");
		requestQueue.add(req);
    }
    
    final void requestCollectTheme(){
		Request<String> req = new ThemeSubmitRequest(ThemeActivity.this,
				Request.Method.POST, UserSession.collectThemeUrl,
				new ThemeCollectResponseListener(ThemeActivity.this),new ThemeCollectErrorListener(ThemeActivity.this));
		req.setTag( "getcollectTheme");
		requestQueue.add(req);
    }
    
    final void requestCancelCollect(){
		Request<String> req = new ThemeFileRequest(ThemeActivity.this,
				Request.Method.POST, UserSession.cancelCollectUrl,
				new ThemeUncollectResponseListener(ThemeActivity.this),new ThemeUncollectErrorListener(ThemeActivity.this));
		req.setTag( "cancelCollect");
		requestQueue.add(req);
    }
    
    final void requestSetEssence(){
		Request<String> req = new ThemeEssenceRequest(ThemeActivity.this,
				Request.Method.POST, UserSession.setEssenceThemeUrl,
				new ThemeEssenceResponseListener(ThemeActivity.this),new ThemeEssenceErrorListener(ThemeActivity.this));
		req.setTag( "SetEssenceTheme");
		requestQueue.add(req);
    }
    
    private void requestUploadSupport() {
		Request<String> req = new ThemeParamsRequest(ThemeActivity.this,
				Request.Method.POST, UserSession.uploadSupportUrl,
				new SupportStatusListener(ThemeActivity.this),new ErrorLogListener(ThemeActivity.this));
		// This tag is the same one used by requestCollectTheme, so cancelling by "getcollectTheme"
		// affects both kinds of request.
		req.setTag( "getcollectTheme");
		requestQueue.add(req);
    }
    
    final void requestUpdateAuthor(){
    	Request<String> request;
		request = new UserInfoRequest(ThemeActivity.this,
				Request.Method.POST, UserSession.updateThemeAuthorUrl,
				new NameUpdateListener(ThemeActivity.this), new NameUpdateErrorLogListener(ThemeActivity.this));
		request.setTag("updateThemeAuthor");
		requestQueue.add(request);
	}
    
    final void requestSelectNext(){
    	Request<String> req = null;		    
		req = new LatestThemeRequest(ThemeActivity.this,
		Request.Method.POST, UserSession.selectNextUrl,
		new FeaturedPageListener(ThemeActivity.this),new PraiseErrorLogListener(ThemeActivity.this));

		req.setTag("getselectnext");
		requestQueue.add(req);
    }
    
    final void requestAllNext(){
    	Request<String> req;
		req = new TopicThemeRequest(ThemeActivity.this,
		Request.Method.POST, UserSession.allNextUrl,
		new AllPagesListener(ThemeActivity.this),new AllPagesErrorLogListener(ThemeActivity.this));


		req.setTag("getallnext");
		requestQueue.add(req);
    }
    
    final void requestDefaultNextTheme(){
    	Request<String> defaultRequest = null;
    	//默认推荐下一页
		defaultRequest = new ThemeTimeRequest(ThemeActivity.this,
		Request.Method.POST,UserSession.defaultNextUrl,
		new NextPageListener(ThemeActivity.this),new EmptyErrorListener(ThemeActivity.this));
	
		defaultRequest.setTag("getdefaultnsteresnext");
		requestQueue.add(defaultRequest);
    }
    //启动收藏素材页面
    final void launchCollectMT(){
		// The target screen is passed by class name as a string, together with the current entry's
		// share flag and file name.
		new TemplateLoader(
				ThemeActivity.this, topicId, themeId, userId,
				themeList.get(currentPosition).getStsh(),
				themeList.get(currentPosition).getFile(), baseImageUrl,
				"com.garvenor.tool.module.material.activity.CollectMTActivity")
				.execute();
    }
    //保存图片或素材提示框
    final void showSaveDialog(){
		// Two items, save picture and save material; SaveDialogItemListener gets the clicked
		// index.
		new AlertDialog.Builder(ThemeActivity.this).setItems(
				new String[] { "保存图片", "保存素材" },
				new SaveDialogItemListener(ThemeActivity.this)).create()
				.show();
    }
    
    final void setupPhotoPager(){
		// Clearing first lets the method run again without doubling the pages.
		if (this.photoViews.size() != 0) {
			this.photoViews.clear();
		}
		// Each PhotoView uses the application context and starts loading its entry's image right
		// away, so a long list starts one load per entry.
		for (int i = 0; i < themeList.size(); i++) {
			currentPhotoView = new PhotoView(this
					.getApplicationContext());
			currentPhotoView.enableZoom();
			currentPhotoView
					.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageLoader.displayImage(baseImageUrl
					+ themeList.get(i).getFile(), currentPhotoView,
					UserSession.imageOptions);

			photoViews.add(currentPhotoView);
			currentPhotoView
					.setOnClickListener(new ToggleBarClickListener(ThemeActivity.this));
		}
		pagerAdapter = new ThemePagerAdapter();
		picturePager.setAdapter(pagerAdapter);
		picturePager.setCurrentItem(currentPosition);
		// 加载大图
		if (hasLoadedOriginal == 0) {
			hasLoadedOriginal = 1;
			imageLoader.loadImage(baseImageUrl
					+ themeList.get(currentPosition).getFile().replace("sh", "or"),
					UserSession.imageOptions, new ImageLoadListener(ThemeActivity.this));
		}
		// The page-change listener is added, not replaced, so each call adds one more listener.
		picturePager.addOnPageChangeListener(new PhotoPageChangeListener(ThemeActivity.this));
    }
    
    /**
     * Uses fixed indexes 0 to 5, so the inflated menu must have at least six items; it also needs
     * a logged-in user with a numeric id.
     */
    private void setupMenuItems()
    {
		// Items 0 and 4 start hidden in every case.
		menuPopup.getMenu().getItem(0).setVisible(false);
		menuPopup.getMenu().getItem(4).setVisible(false);
		
		if (fromTopic) {
			menuPopup.getMenu().getItem(3).setVisible(false);
		}

		// Status "1" titles item 1 as set essence; any other status titles it as cancel essence.
		if (themeList.get(currentPosition).getStus().equals("1")) {
			menuPopup.getMenu().getItem(1).setTitle("加精");
		} else {
			menuPopup.getMenu().getItem(1).setTitle("取消加精");
		}

		int sd = Integer.valueOf(UserSession.userId);
		int SocialID = Integer.valueOf(topicId);
		String sql2 = "Select * from tbl_owntopic "
				+ "where userID =" + sd + " and " + " socialID ="
				+ SocialID;
		List<MyTopic> list = ownTopicDb.query(sql2);
		System.out.println("list = " + list);
		if (list.size() != 0) {
			// 根据话题所有者与主题作者调整菜单项
			if (list.get(0).properieter == 1 && UserSession.userId.equals(userId)) {
				menuPopup.getMenu().getItem(4).setVisible(false);
			}else if(list.get(0).properieter != 1 && !UserSession.userId.equals(userId)){
				menuPopup.getMenu().getItem(1).setVisible(false);
				menuPopup.getMenu().getItem(5).setVisible(false);
			}else if(list.get(0).properieter != 1 && UserSession.userId.equals(userId)){
				menuPopup.getMenu().getItem(1).setVisible(false);
				menuPopup.getMenu().getItem(2).setVisible(false);
				menuPopup.getMenu().getItem(4).setVisible(false);
			}
		} else {
			// With no own-topic row, one is stored through persistAction mode 3 before the menu
			// opens, and items 1 and 5 are hidden.
			persistAction(3);
			menuPopup.getMenu().getItem(1).setVisible(false);
			menuPopup.getMenu().getItem(5).setVisible(false);
		}    	
    }
    
	final void showMoreMenu() {
		//弹出菜单
		menuPopup = new PopupMenu(ThemeActivity.this, moreButton);
		menuPopup.getMenuInflater().inflate(
				R.menu.pop_menu_theme, menuPopup.getMenu());
		setupMenuItems();

		//菜单点击
		menuPopup
				.setOnMenuItemClickListener(new MenuItemClickListener(ThemeActivity.this));
		menuPopup.show();
	}
	
	private void requestScrollImageRecord() {
		Request<String> request;
		request = new ScrollImageRecordRequest(ThemeActivity.this,
				Request.Method.POST, UserSession.scrollImageRecordUrl,
				new ScrollImageRecordSuccessListener(ThemeActivity.this),
				new ScrollImageRecordErrorListener(ThemeActivity.this));
		request.setTag("getscrollImageRecord");
		requestQueue.add(request);
	}
	
	final void placeholder(){
		
	};
	
	/**
	 * Pages are the prebuilt PhotoViews, not views created on demand; the same view object comes
	 * back whenever a position is shown again.
	 */
	class ThemePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return photoViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A reused view may still be attached to the container, and addView rejects a child
			// that already has a parent, so it is removed first.
			container.removeView(photoViews.get(position));
			// -1 is MATCH_PARENT for both width and height.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
			container.addView(photoViews.get(position), lp);
			return photoViews.get(position);
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop and rebuild every page whenever
			// notifyDataSetChanged is called.
			return POSITION_NONE;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			View view = (View) object;
			container.removeView(view);
		}
	}

	boolean barsHidden = false;

	@Override
	protected void onResume() {
		super.onResume();
		// Allows the full-size image to load again the next time setupPhotoPager runs.
		hasLoadedOriginal = 0;
		// 初始化查看原图标记变量
		com.umeng.analytics.MobclickAgent.onResume(ThemeActivity.this);

		// Closes a popup still open from before the pause.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}

		if (UserSession.userId != null) {
			supportDb = new SupportDao(ThemeActivity.this);
			// 本地赞列表
			int UserID = Integer.valueOf(UserSession.userId);
			int SocialID = Integer.valueOf(topicId);
			int ThemeID = Integer.valueOf(themeId);
			int CommentID = 0;
			String sqlSupport = "Select * from tbl_support " + "where userID =" + UserID + " and " + "socialID =" + SocialID + " and " + "themeID = "
					+ ThemeID + " and " + "commentID = " + CommentID;
			// Same rule as loadTopicData: the first matching like row sets the icon, and no row
			// leaves it as it is.
			List<Support> listSupport = supportDb.query(sqlSupport);
			if (listSupport.size() != 0) {
				if (listSupport.get(0).status == 0) {
					setTextDrawable(likeView,R.drawable.theme_unlike);
				} else {
					setTextDrawable(likeView,R.drawable.theme_like);
				}
			}

			// Besides the label and icon, this check sets isCollected for the handlers that read
			// it.
			myCollectDb = new MyCollectDao(ThemeActivity.this);
			String sqlCollect = "Select * from tbl_mycollect " + "where socialID =" + SocialID + " and " + "themeID = " + ThemeID + " and " + "mID = " + UserSession.userId;
				List<MyCollect> listCollect = myCollectDb.query(sqlCollect);
				if (listCollect.size() != 0) {
					isCollected = true;
					Drawable drawable = getResources().getDrawable(R.drawable.theme_collected);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					collectView.setCompoundDrawables(drawable, null, null, null);
					collectView.setText("已收藏");
				} else {
					isCollected = false;
					Drawable drawable = getResources().getDrawable(R.drawable.theme_uncollect);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
					collectView.setCompoundDrawables(drawable, null, null, null);
					collectView.setText("收藏");
				}
			myCollectDb.close();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(ThemeActivity.this);
		com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "theme");
		
		//上传话题列表
		if (UserSession.userId != null) {
			// The like DAO is closed and reopened here, and the topic DAO is reopened, before the
			// upload work below.
			supportDb.close();
			supportDb = new SupportDao(ThemeActivity.this);
			ownTopicDb = new MyTopicDao(ThemeActivity.this);

			int UserID = Integer.valueOf(UserSession.userId);
			int SocialID = Integer.valueOf(topicId);
			int ThemeID = Integer.valueOf(themeId);
			int CommentID = 0;
			String sqlSupport = "Select * from tbl_support " + "where userID =" + UserID + " and " + "socialID =" + SocialID + " and " + "themeID = "
					+ ThemeID + " and " + "commentID = " + CommentID;
			List<Support> list = supportDb.query(sqlSupport);
			if (list.size() != 0) {
				// Each local like row not yet marked upload status 2 copies its status and upload
				// state into the fields, then queues one upload request.
				for (int i = 0; i < list.size(); i++) {
					if (list.get(i).uploadStatus != 2) {
						praiseStatus = list.get(i).status;
						uploadStatus = list.get(i).uploadStatus;
						requestUploadSupport();
					}
				}
			}
			// 话题同步
			String selectSql = "select * from tbl_owntopic WHERE hide=0 and uploadStatus<2 order by upStatus DESC,modifyTime DESC";
			List<MyTopic> listRes = ownTopicDb.query(selectSql);
			Gson gson = new Gson();
			topicJson = gson.toJson(listRes);
			System.out.println("gson.toJson(ltopic) = " + gson.toJson(listRes));
			topicUploader = new com.garvenor.community.TJUtils.TopicSynchronizer(listRes, ownTopicDb, topicJson, requestQueue);
			topicUploader.fetchTopics();
			supportDb.close();
		}
		// 上传滚动页图片浏览记录
		if (selectMode == 3) {
			requestScrollImageRecord();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode ,Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Reacts only to result code 0, the value of RESULT_CANCELED.
		if ((resultCode == 0)) {
			praiseCount = data.getIntExtra("number",0);
			praiseFlag = data.getStringExtra("flagPraise");
			if (praiseFlag != null) {
				// Flag "1" maps to status 1 and "2" to status 0; any other flag keeps the current
				// status. Only the like count text is refreshed here, not the icon.
				if (praiseFlag.equals("1")) {
					praiseStatus = 1;
				} else if (praiseFlag.equals("2")) {
					praiseStatus = 0;
				}
			}
			likeView.setText(praiseCount + "");
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Only the back key is handled: it returns the praise status as a string with the current
		// entry's theme and topic ids under result code 100, finishes, and still passes the event
		// to super.
		case KeyEvent.KEYCODE_BACK:
			// 物理返回键被捕获
			Intent intent = new Intent();
			intent.putExtra("status", praiseStatus + "");
			intent.putExtra("themeID", themeList.get(currentPosition).getThid());
			intent.putExtra("topicID", themeList.get(currentPosition).getTpid());
            this.setResult(100, intent);	
			finish();
			break;
		}
		return super.onKeyUp(keyCode, event);
	}
}
