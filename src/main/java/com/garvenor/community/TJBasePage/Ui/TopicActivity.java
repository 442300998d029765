/*
 * Shows one topic as a header, with decoded name and intro, a user name, two counts and two
 * images, above two post grids, the featured list and the full list, inside a pull-to-refresh
 * scroll view. onCreate reads the topic id from the intent and binds views. loadCachedData then
 * paints what the local database and SharedPreferences hold and queues Volley POST requests to
 * bring it up to date. Every request and listener object is handed this activity, and
 * package-visible members such as updateHeader, updateTitleAlpha and showPopupMenu, never called
 * inside this class, are open to code in the same package. pageOffset decides which list the
 * refresh and load-more tasks reload.
 */
package com.garvenor.community.TJBasePage.Ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.garvenor.community.R;
import com.garvenor.community.TJBasePage.Utils.TopicDbHelper;
import com.garvenor.community.TJBasePage.Utils.WrapContentGridView;
import com.garvenor.community.TJBasePage.adapter.TopicAdapter;
import com.garvenor.community.TJBasePage.model.TopicHeader;
import com.garvenor.community.TJUtils.ColorUtil;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.MyTopicDao;
import com.garvenor.community.TJUtils.NetworkChecker;
import com.garvenor.community.TJUtils.SupportDao;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.MyTopic;
import com.garvenor.community.TJUtils.model.Support;
import com.garvenor.community.TJUtils.model.TopicInfo;
import com.garvenor.community.pulltorefresh.PullToRefreshBase;
import com.garvenor.community.pulltorefresh.PullToRefreshScrollView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrodor.xcommon.tjbitmap.Info;

import java.util.ArrayList;
import java.util.List;

public class TopicActivity extends Activity {
	private ImageView backImage, userImage, backgroundImage, moreImage;
	private TextView themeText, userText, concernText, noteText, introText,
			unusedLabel;
	/**
	 * Tab controls come in two sets; bindListeners gives the Top set the refresh variants of the
	 * tab click listeners, while selectButton and totalButton get the plain ones.
	 */
	Button selectButton, totalButton, selectTopButton, totalTopButton;
	View selectView, totalView, selectTopView, totalTopView;
	WrapContentGridView choiceGridView, allGridView;
	ScrollView scrollView;
	ImageLoader imageLoader = ImageLoader.getInstance();
	private PopupWindow popupWindow;
	LinearLayout moveLayout, topLayout;
	RelativeLayout topRelativeLayout;
	/**
	 * topicId must be a decimal integer string, since the header cache and tbl_owntopic queries
	 * pass it through Integer.valueOf, which throws NumberFormatException otherwise. topicName
	 * holds the stored Base64 form and is decoded only for display.
	 */
	public String lastMoreResponse, topicId, infoText, topicName, postId;
	/**
	 * pageOffset selects the list that RefreshTask and LoadMoreTask reload: 0 means the featured
	 * list, any other value the full list.
	 */
	int pageOffset = 0, pageIndex = 0, moveLayoutTop, topBarBottom;

	private ProgressDialog progressDialog;
	PullToRefreshScrollView pullToRefreshScrollView;
	SharedPreferences preferences;
	private TopicDbHelper headerDao;
	private MyTopicDao myTopicDao;
	private final String imageMimeType = "image/*";
	int lastScrollY, scrollY, scrollOffset, unusedOffsetC, unusedOffsetD;
	boolean enabledFlag = true, loadingFlag;
	/** The last next page of the featured list, so that it is appended once. */
	String topicIdValue;
	TopicInfo topicInfo, allTopicInfo, selectTopicInfo;
	/**
	 * loadCachedData replaces allResults and selectResults with the cached result lists before the
	 * grids get their adapters; onActivityResult edits the items of these two lists in place.
	 */
	List<TopicInfo.TopicResult> choiceResults = new ArrayList<TopicInfo.TopicResult>(),
			allResults = new ArrayList<TopicInfo.TopicResult>(),
			unusedResults = new ArrayList<TopicInfo.TopicResult>(),
			selectResults = new ArrayList<TopicInfo.TopicResult>();
	private RequestQueue requestQueue = null;
	boolean titleColorDone = false;
	/**
	 * With scrollThreshold 191 and titleBarHeight 44, updateTitleAlpha reaches full blue once the
	 * scroll offset magnitude reaches 147.
	 */
	int scrollThreshold = 191;
	private int titleBarHeight = 44;
	boolean firstShow = true, firstLoad = true;
	ImageDealUtil imageDealUtil = new ImageDealUtil();
	NetworkChecker networkChecker = new NetworkChecker();
	Handler handler = new ScrollCheckHandler(this);
	private PopupMenu popupMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic);
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		// A missing extra leaves topicId null, and the Integer.valueOf calls in loadCachedData
		// then throw NumberFormatException.
		topicId = getIntent().getStringExtra("tpid");
		// Order matters: initViews sets preferences and the header views that loadCachedData uses,
		// and loadCachedData may enqueue on requestQueue, created above.
		initViews();
		initData();
		loadCachedData();
		bindListeners();
	}

	private void initViews() {
		WindowManager windowManager = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int screenWidth = display.getWidth();
		preferences = getSharedPreferences("tj", Activity.MODE_PRIVATE);
		selectButton = (Button) findViewById(R.id.btn_topic_select);
		totalButton = (Button) findViewById(R.id.btn_topic_totle);
		selectTopButton = (Button) findViewById(R.id.btn_topic_selecttop);
		totalTopButton = (Button) findViewById(R.id.btn_topic_totletop);
		selectView = findViewById(R.id.view_topic_select);
		totalView = findViewById(R.id.view_topic_totle);
		selectTopView = findViewById(R.id.view_topic_selecttop);
		totalTopView = findViewById(R.id.view_topic_totletop);
		themeText = (TextView) findViewById(R.id.tv_topic_theme);
		userText = (TextView) findViewById(R.id.tv_topic_user);
		concernText = (TextView) findViewById(R.id.tv_topic_concern);
		noteText = (TextView) findViewById(R.id.tv_topic_note);
		introText = (TextView) findViewById(R.id.tv_topic_intr);
		userImage = (ImageView) findViewById(R.id.img_topic_user);
		moreImage = (ImageView) findViewById(R.id.img_topic_more);
		backgroundImage = (ImageView) findViewById(R.id.img_topic_background);
		// Background height is screenWidth * 330 / 750, multiplied first so integer division keeps
		// precision; a 1080-pixel-wide screen gives 475.
		RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(
				screenWidth, screenWidth * 330 / 750);
		backgroundImage.setLayoutParams(relativeLayoutParams);
		backgroundImage.setScaleType(ScaleType.CENTER_CROP);
		backImage = (ImageView) findViewById(R.id.img_topic_back);
		choiceGridView = (WrapContentGridView) findViewById(R.id.gv_choice);
		allGridView = (WrapContentGridView) findViewById(R.id.gv_all);
		choiceGridView.setFocusable(false);
		allGridView.setFocusable(false);
		moveLayout = (LinearLayout) findViewById(R.id.llayout_topic_move);
		topLayout = (LinearLayout) findViewById(R.id.llayout_topic_top);
		topRelativeLayout = (RelativeLayout) findViewById(R.id.rlayout_topic_top);
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_to_refresh_topic);
		scrollView = pullToRefreshScrollView.getRefreshableView();
		// Mode.BOTH enables pulling at either end, and the proxy calls below label each end
		// separately, (true, false) for the start and (false, true) for the end.
		pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefreshScrollView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel("下拉刷新");
		pullToRefreshScrollView.getLoadingLayoutProxy(true, false).setPullLabel("");
		pullToRefreshScrollView.getLoadingLayoutProxy(true, false).setRefreshingLabel("正在刷新");
		pullToRefreshScrollView.getLoadingLayoutProxy(true, false).setReleaseLabel("放开以刷新");
		pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("上拉加载");
		pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setPullLabel("");
		pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以加载");
		progressDialog = new ProgressDialog(TopicActivity.this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("请稍等...");
		// Not cancelable, so the spinner stays until hideProgress dismisses it; every showProgress
		// needs a matching hideProgress.
		progressDialog.setCancelable(false);
	}

	private void initData() {
	}

	public void showProgress() {
		progressDialog.show();
	}

	public void hideProgress() {
		progressDialog.dismiss();
	}

	public void saveTopicHeader() {
		// Opens its own helper and closes it after the insert; the query result is only logged and
		// does not affect what is inserted.
		headerDao = new TopicDbHelper(this);
		List<TopicHeader> list = new ArrayList<TopicHeader>();
		String where = "select * from tbl_topicHeader where socialID="
				+ Integer.valueOf(topicId);
		List<TopicHeader> ltopic = headerDao.queryTopicHeaders(where);
		System.out.println("ltopic = " + ltopic);
		// The row is built from the first result, so topicInfo needs at least one. Image URLs are
		// URLHeader plus bgim or file, nmus and nmpt must be integer strings, and the save time is
		// in seconds since the epoch.
		list.add(new TopicHeader(Integer.valueOf(topicId),
				topicInfo.getURLHeader()
						+ topicInfo.getResult().get(0).getBgim(),
				topicInfo.getURLHeader()
						+ topicInfo.getResult().get(0).getFile(),
				topicInfo.getResult().get(0).getIntr(), topicName, Integer
						.valueOf(topicInfo.getResult().get(0).getNmus()),
				Integer.valueOf(topicInfo.getResult().get(0).getNmpt()),
				topicInfo.getResult().get(0).getUsnm(), System
						.currentTimeMillis() / 1000));
		headerDao.insertTopicHeaders(list);
		headerDao.close();
	}

	private void loadCachedData() {
		headerDao = new TopicDbHelper(this);
		String where = "select * from tbl_topicHeader where socialID="
				+ Integer.valueOf(topicId);
		List<TopicHeader> lists = headerDao.queryTopicHeaders(where);
		headerDao.close();
		System.out.println("ltopic = " + lists);
		// With no cached header the request is queued even offline, so its error listener handles
		// that case; with a cached row the header is painted first and refreshed only when the
		// network is available.
		if (lists.size() == 0) {
			requestTopicInfo();
		} else {
			// topicName keeps the stored encoded name, while the label shows its Base64 decoding.
			topicName = lists.get(0).socialName;
			themeText.setText(imageDealUtil
					.decodeBase64(lists.get(0).socialName));
			userText.setText("星主：" + lists.get(0).userName);
			concernText.setText("参与：" + lists.get(0).careNum);
			noteText.setText("帖子：" + lists.get(0).number);
			introText.setText(imageDealUtil.decodeBase64(lists.get(0).introduction));
			imageLoader.displayImage(lists.get(0).headIcon, userImage,
					UserSession.displayOptions);
			imageLoader.displayImage(lists.get(0).backImage, backgroundImage,
					UserSession.displayOptions);
			if (networkChecker.isNetworkAvailable(this)) {
				requestTopicInfo();
			}
		}
		// Cached list JSON lives under the allimage and selectImage keys suffixed with topicId; a
		// null parse leaves that grid without an adapter until its network response arrives.
		// Either way the list is requested whenever the network is available, so the cache only
		// decides what appears first.
		allTopicInfo = GsonUtil.parseTopicInfo(preferences.getString(
				"allimage" + topicId, ""));
		selectTopicInfo = GsonUtil.parseTopicInfo(preferences.getString(
				"selectImage" + topicId, ""));
		System.out.println("allimage = " + allTopicInfo);
		System.out.println("selectImage = " + selectTopicInfo);
		if (allTopicInfo != null) {
			allResults = allTopicInfo.getResult();
			showAllAdapter();
			if (networkChecker.isNetworkAvailable(this)) {
				requestAllTopics();
			}
		} else {
			if (networkChecker.isNetworkAvailable(this)) {
				requestAllTopics();
			}
		}
		if (selectTopicInfo != null) {
			selectResults = selectTopicInfo.getResult();
			showSelectAdapter();
			if (networkChecker.isNetworkAvailable(this)) {
				requestSelectTopics();
			}
		} else {
			if (networkChecker.isNetworkAvailable(this)) {
				requestSelectTopics();
			}
		}
	}

	private void bindListeners() {
		// The two grids get different item click listeners, and the touch listener goes on the
		// inner ScrollView rather than the pull-to-refresh wrapper.
		allGridView.setOnItemClickListener(new TopicItemClickListener(this));
		choiceGridView.setOnItemClickListener(new TopicItemClickListener2(this));
		selectButton.setOnClickListener(new TopicFirstTabClickListener(this));
		totalButton.setOnClickListener(new TopicSecondTabClickListener(this));
		selectTopButton
				.setOnClickListener(new TopicFirstTabRefreshClickListener(this));
		totalTopButton
				.setOnClickListener(new TopicSecondTabRefreshClickListener(this));
		moreImage.setOnClickListener(new TopicReplyClickListener(this));
		backImage.setOnClickListener(new TopicBackClickListener(this));
		pullToRefreshScrollView.setOnRefreshListener(new TopicRefreshListener(
				this));
		scrollView.setOnTouchListener(new TopicTouchListener(this));
	}

	final void updateTitleAlpha() {
		float minRatio, ratio;
		minRatio = 0.0f;
		// Example: scrollOffset -73 gives 73 / 147, about 0.50; the 1.0f factor forces float
		// division, and Math.abs keeps the ratio non-negative before the clamp to 1.
		ratio = Math.abs(-1 * scrollOffset) * 1.0f 
				/ (scrollThreshold - titleBarHeight);
		if (ratio < 0) {
			ratio = minRatio;
		}
		if (ratio > 1) {
			ratio = 1;
		}
		// Alpha is reset to 1 on each call; the fade comes only from blending the background
		// colour.
		topRelativeLayout.setAlpha(1);
		// Blend towards blue while scrolling; once fully opaque it stays blue
		if (ratio < 1 && !titleColorDone) {
			topRelativeLayout.setBackgroundColor(ColorUtil.blendColorResource(
					getApplicationContext(), ratio, R.color.transparent,
					R.color.blue));
		} else {
			titleColorDone = true;
			topRelativeLayout
					.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.blue));
		}
	}

	private void requestTopicInfo() {
		TopicHeaderRequest topicHeaderRequest = new TopicHeaderRequest(this,
				Method.POST, UserSession.topicInfoUrl, new TopicHeaderSuccessListener(
						this), new TopicHeaderErrorListener(this));
		// Tags group requests so RequestQueue.cancelAll(tag) can drop them together; each list and
		// page request below gets its own tag.
		topicHeaderRequest.setTag("getTopicInfo");
		requestQueue.add(topicHeaderRequest);
	}

	/**
	 * Requires topicInfo with at least one result. topicName is shown Base64-decoded.
	 */
	final void updateHeader() {
		themeText.setText(imageDealUtil.decodeBase64(topicName));
		userText.setText("星主：" + topicInfo.getResult().get(0).getUsnm());
		concernText.setText("参与：" + topicInfo.getResult().get(0).getNmus());
		noteText.setText("帖子：" + topicInfo.getResult().get(0).getNmpt());
		introText.setText(imageDealUtil.decodeBase64(topicInfo.getResult().get(0).getIntr()));
		// Only for a signed-in user: if a tbl_owntopic row exists for this user and topic and the
		// first result's usid equals the user id, updateProperieter is called with properieter 1
		// and this socialID. No row is inserted when none exists.
		if(UserSession.userId!=null) {
			myTopicDao = new MyTopicDao(TopicActivity.this);
			String where = "Select * from tbl_owntopic where userID ="
					+ Integer.valueOf(UserSession.userId) + " and  socialID =" + Integer.valueOf(topicId);
			List<MyTopic> mytopicList = myTopicDao.query(where);
			if (mytopicList.size() != 0) {
				if (topicInfo.getResult().get(0).getUsid()
						.equals(UserSession.userId)) {
					MyTopic myMytopic = new MyTopic();
					myMytopic.properieter = 1;
					myMytopic.socialID = Integer.valueOf(topicId);
					myTopicDao.updateProperieter(myMytopic);
				}
			}
			// The DAO is opened and closed only inside this branch.
			myTopicDao.close();
		}
		// Head image is URLHeader plus file and background is URLHeader plus bgim, the same URLs
		// saveTopicHeader caches.
		imageLoader.displayImage(
				topicInfo.getURLHeader() + topicInfo.getResult().get(0).getFile(),
				userImage, UserSession.displayOptions);
		imageLoader.displayImage(
				topicInfo.getURLHeader() + topicInfo.getResult().get(0).getBgim(),
				backgroundImage, UserSession.displayOptions);

	}

	private void requestAllTopics() {
		TopicListRequest topicListRequest = new TopicListRequest(this,
				Method.POST, UserSession.topicAllUrl, new TopicListSuccessListener(this),
				new TopicListErrorListener(this));
		// 为请求指定 tag
		topicListRequest.setTag("gettotle");
		// 将请求加入请求队列
		requestQueue.add(topicListRequest);
	}

	/**
	 * Next-page requests use their own URL, tag and listeners; LoadMoreTask picks between this and
	 * requestSelectTopicsNext by pageOffset.
	 */
	private void requestAllTopicsNext() {
		TopicMoreRequest topicMoreRequest = new TopicMoreRequest(this,
				Method.POST, UserSession.topicAllNextUrl,
				new TopicMoreSuccessListener(this),
				new TopicMoreErrorListener(this));
		// 为请求指定 tag
		topicMoreRequest.setTag("gettotlenext");
		// 将请求加入请求队列
		requestQueue.add(topicMoreRequest);
	}

	private void requestSelectTopics() {
		TopicSelectRequest topicSelectRequest = new TopicSelectRequest(this,
				Method.POST, UserSession.topicSelectUrl,
				new TopicSelectSuccessListener(this),
				new TopicSelectErrorListener(this));
		topicSelectRequest.setTag("getselect");
		requestQueue.add(topicSelectRequest);
	}

	private void requestSelectTopicsNext() {
		TopicNextPageRequest topicNextPageRequest = new TopicNextPageRequest(
				this, Method.POST, UserSession.topicSelectNextUrl,
				new TopicNextPageSuccessListener(this),
				new TopicNextPageErrorListener(this));
		topicNextPageRequest.setTag("getselectnext");
		requestQueue.add(topicNextPageRequest);
	}

	final void showAllAdapter() {
		// Needs allTopicInfo set, for its URL header; each call builds a fresh adapter that
		// replaces the grid's previous one.
		TopicAdapter allTopicAdapter = new TopicAdapter(this, topicId,
				allResults, allTopicInfo.getURLHeader());
		allGridView.setAdapter(allTopicAdapter);
		allTopicAdapter.notifyDataSetChanged();
	}

	final void showSelectAdapter() {
		// Same contract as showAllAdapter but for the featured grid: selectTopicInfo must be
		// non-null.
		TopicAdapter selectTopicAdapter = new TopicAdapter(this, topicId,
				selectResults, selectTopicInfo.getURLHeader());
		choiceGridView.setAdapter(selectTopicAdapter);
		selectTopicAdapter.notifyDataSetChanged();
	}

	private void updateMenuVisibility() {
		// Item 0 is shown only when a header is loaded and the signed-in user's id equals the
		// first result's usid; items 1 to 4 are always hidden, so the inflated menu needs at least
		// five items.
		if (topicInfo != null) {
			if (UserSession.userId != null
					&& UserSession.userId.equals(topicInfo.getResult().get(0).getUsid())) {
				popupMenu.getMenu().getItem(0).setVisible(true);
			} else {
				popupMenu.getMenu().getItem(0).setVisible(false);
			}
		} else {
			popupMenu.getMenu().getItem(0).setVisible(false);
		}
		popupMenu.getMenu().getItem(1).setVisible(false);
		popupMenu.getMenu().getItem(2).setVisible(false);
		popupMenu.getMenu().getItem(3).setVisible(false);
		popupMenu.getMenu().getItem(4).setVisible(false);
	}

	final void showPopupMenu() {
		// A new menu is built on every call, anchored to moreImage; it must be inflated before
		// updateMenuVisibility, which indexes its items.
		popupMenu = new PopupMenu(this, moreImage);
		popupMenu.getMenuInflater().inflate(R.menu.pop_menu,
				popupMenu.getMenu());
		updateMenuVisibility();
		popupMenu.setOnMenuItemClickListener(new TopicMenuItemClickListener(
				this));
		popupMenu.show();
	}

	@Override
	protected void onResume() {

		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		// When topicTabFlag is 1, the full-list tab is selected by simulating a click, so the same
		// listener runs as for a user tap; the flag is not reset here.
		if (UserSession.topicTabFlag == 1) {
			totalButton.performClick();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each pause ends the analytics page session and records a topic event.
		com.umeng.analytics.MobclickAgent.onPause(TopicActivity.this);
		com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "topic");
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue halts its dispatcher threads, so requests still queued are not
		// dispatched after the screen goes away.
		if (requestQueue != null) {
			requestQueue.stop();
		}
		super.onDestroy();
	}

	/**
	 * Waits three seconds off the main thread, then on the main thread queues the next page of the
	 * list chosen by pageOffset and ends the pull indicator; the result is always null.
	 */
	class LoadMoreTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			return pauseBeforeLoad(params);
		}

		protected String[] pauseBeforeLoad(Void... params) {
			try {
				// An interrupt just shortens the wait.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			onLoadMoreFinished(result);
		}

		protected void onLoadMoreFinished(String[] result) {
			if (pageOffset == 0) {
				requestSelectTopicsNext();
			} else {
				requestAllTopicsNext();
			}
			pullToRefreshScrollView.onRefreshComplete();
			super.onPostExecute(result);
		}

	}

	/**
	 * Same three-second wait as LoadMoreTask, then reloads the header and the first page of the
	 * list chosen by pageOffset.
	 */
	class RefreshTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			// Simulates a background job.
			return pauseBeforeRefresh(params);
		}

		protected String[] pauseBeforeRefresh(Void... params) {
			try {
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {
			onRefreshFinished(result);
		}

		protected void onRefreshFinished(String[] result) {
			requestTopicInfo();
			if (pageOffset == 0) {
				requestSelectTopics();
			} else {
				requestAllTopics();
			}
			pullToRefreshScrollView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Nothing happens without result data; a result code of 50 reloads both lists whatever the
		// request code.
		if (data != null) {
			if (requestCode == 0) {
				Info info = data.getParcelableExtra("info");
			}
			if (resultCode == 50) {
				requestSelectTopics();
				requestAllTopics();
			}
			if (requestCode == 100) {
				if (data != null) {
					// For request code 100 with a signed-in user, the local tbl_support row for
					// this user, topic and theme with commentID 0 decides whether nmpr changes;
					// the topicID and themeID extras must be integer strings.
					if (UserSession.userId != null) {
						SupportDao supportDao = new SupportDao(TopicActivity.this);
						List<Support> lists = supportDao
								.query("Select * from tbl_support where userID ="
										+ Integer.valueOf(UserSession.userId)
										+ " and socialID ="
										+ Integer.valueOf((data.getStringExtra("topicID")))
										+ " and themeID = "
										+ Integer.valueOf(data
												.getStringExtra("themeID"))
										+ " and commentID = 0");
						supportDao.close();
						// Only when such a row exists: posts in both lists matching themeID and
						// topicID get nmpr lowered by one when the row status and the status extra
						// are both 0, raised by one when both are 1, and unchanged otherwise.
						// Example: nmpr "12" with row status 1 and extra "1" becomes "13".
						if (lists.size() != 0) {
							for (int i = 0; i < allResults.size(); i++) {
								if (allResults.get(i).getThid()
										.equals(data.getStringExtra("themeID"))
										&& allResults
												.get(i)
												.getTpid()
												.equals(data.getStringExtra("topicID"))) {
									if (lists.get(0).status == 0
											&& data.getStringExtra("status")
													.equals("0")) {
										allResults.get(i).setNmpr(
												(Integer.parseInt(allResults
														.get(i).getNmpr()) - 1)
														+ "");
									} else if (lists.get(0).status == 1
											&& data.getStringExtra("status")
													.equals("1")) {
										allResults.get(i).setNmpr(
												(Integer.parseInt(allResults
														.get(i).getNmpr()) + 1)
														+ "");
									}

								}
							}
							for (int i = 0; i < selectResults.size(); i++) {
								if (selectResults
										.get(i)
										.getThid()
										.equals(data.getStringExtra("themeID"))
										&& selectResults
												.get(i)
												.getTpid()
												.equals(data
														.getStringExtra("topicID"))) {
									if (lists.get(0).status == 0
											&& data.getStringExtra("status")
													.equals("0")) {
										selectResults.get(i).setNmpr(
												(Integer.parseInt(selectResults
														.get(i).getNmpr()) - 1)
														+ "");
									} else if (lists.get(0).status == 1
											&& data.getStringExtra("status")
													.equals("1")) {
										selectResults.get(i).setNmpr(
												(Integer.parseInt(selectResults
														.get(i).getNmpr()) + 1)
														+ "");
									}
								}
							}
							// Adapters are notified only if set, since a grid may still have none
							// when its cache and response are both missing.
							if (allGridView.getAdapter() != null) {
								((TopicAdapter) allGridView.getAdapter()).notifyDataSetChanged();
							}
							if (choiceGridView.getAdapter() != null) {
								((TopicAdapter) choiceGridView.getAdapter()).notifyDataSetChanged();
							}
						}
					}

				}
			}
		}
	}
}
