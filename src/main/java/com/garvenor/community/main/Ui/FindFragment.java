/*
 * Discovery page fragment built around a swipe-to-refresh grid. The grid's header holds a strip of
 * up to five recommendations and a banner list, and its body is a topic grid. On first attach it
 * builds the views, shows any JSON cached in the "tj" preferences, then queues Volley POSTs to
 * refresh each section when a network is available. Listeners such as BannerSuccessListener write
 * back into the package-private fields (bannerData, bannerItems, prefs) and call the show methods.
 * initViews must run before loadCachedData and bindListeners, because it sets prefs, the layouts
 * and the buttons they use.
 */
package com.garvenor.community.main.Ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvenor.community.R;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.NetworkChecker;
import com.garvenor.community.TJUtils.SupportDao;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.DetailInfo;
import com.garvenor.community.TJUtils.model.IndexBanner;
import com.garvenor.community.TJUtils.model.Support;
import com.garvenor.community.TJUtils.model.TopicInfo;
import com.garvenor.community.main.View.MLImageView;
import com.garvenor.community.main.adapter.InterestGridAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FindFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, Serializable {

    private RelativeLayout selectLayout;
    /**
     * Created once in onCreateView and shared by every request below; onDestroy stops it.
     */
    private RequestQueue requestQueue = null;
    List<TopicInfo.TopicResult> topics = new ArrayList<TopicInfo.TopicResult>();

    /**
     * Latest parsed data for each section, from cache or network. topicDetail is also what
     * loadNextPage checks and onActivityResult edits.
     */
    IndexBanner bannerData;
    IndexBanner recommendData;
    DetailInfo topicDetail;

    private Button toTopButton;
    ImageView helpImage;

    private LinearLayout recommendLayout;
    private LinearLayout fashionLayout;

    private TextView fashionTitle;
    private TextView fashionMore;
    InterestGridAdapter adapter;

    /**
     * Set in initViews. BannerSuccessListener writes its cache here, which works because requests
     * are only queued after initViews.
     */
    SharedPreferences prefs;

    private String indexBannerJson;
    private String recommendJson;
    private String interestJson;
    private String urlJson;

    /**
     * Keeps onActivityCreated from rebuilding views and re-requesting data when the same fragment
     * instance is attached again.
     */
    private boolean firstLoad = true;

    private View fragmentView;

    private int screenWidth;
    private GridViewWithHeaderAndFooter gridView;
    /**
     * Steps taken by the running ScrollAnimationTask; it is reset in onPreExecute and caps the
     * animation.
     */
    private int scrollCounter;

    /**
     * showFashion iterates bannerItems without a null check, so it must be set before any call to
     * showFashion.
     */
    List<IndexBanner.ResultInfo> bannerItems;
    List<IndexBanner.ResultInfo> recommendItems;

    private View headerView;

    View footerView;

    int firstVisibleItem;
    ImageLoader imageLoader = ImageLoader.getInstance();
    NetworkChecker networkChecker = new NetworkChecker();

    SwipeRefreshLayout swipeRefresh;

    ImageDealUtil imageDealUtil = new ImageDealUtil();
    /**
     * Set to true by onRefresh once its three requests are queued.
     */
    Boolean refreshing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // headerView is null only on the first call. Later calls return the same root, so the
        // views and the request queue built here are kept.
        if (headerView == null) {
            requestQueue = Volley.newRequestQueue(getContext());
            headerView = inflater.inflate(R.layout.gridveiw_find_header, null);

            gridView = (GridViewWithHeaderAndFooter) headerView
                    .findViewById(R.id.grid_view_with_header_and_footer);
            // fragmentView becomes the grid header and footerView the grid footer in initViews, so
            // neither is the root returned here.
            fragmentView = inflater.inflate(R.layout.fragment_find, null);
            footerView = inflater.inflate(R.layout.tv_foot, null);
        }
        return headerView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Setup order matters: initViews sets prefs, the layouts and the buttons that the two
        // later calls use.
        if (firstLoad) {
            initViews();
            loadCachedData();
            bindListeners();
            firstLoad = false;
        }
    }


    /**
     * 初始化页面
     */
    private void initViews() {
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();

        // 获取默认
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(
                "tj.userinfo", Context.MODE_PRIVATE);
        // Defaults apply only when nothing is stored: "1" for the topic and a fixed string for the
        // name.
        UserSession.releaseTopic = sharedPreferences.getString("releasetopic",
                "1");
        UserSession.releaseName = sharedPreferences.getString("releasename",
                "5Yib5oSP");

        recommendLayout = (LinearLayout) fragmentView
                .findViewById(R.id.llayout_recommend);
        fashionLayout = (LinearLayout) fragmentView
                .findViewById(R.id.llayout_fashion);

        selectLayout = (RelativeLayout) headerView
                .findViewById(R.id.rlayout_find_select);
        // prefs is the file read by loadCachedData and written by the banner success listener.
        prefs = getContext().getSharedPreferences("tj", Context.MODE_PRIVATE);

        helpImage = (ImageView) headerView.findViewById(R.id.img_find_help);
        toTopButton = (Button) headerView.findViewById(R.id.btn_find_totop);

        gridView.setScrollBarSize(0);
        gridView.setVerticalScrollBarEnabled(false);
        // Adding fragmentView as a header makes the recommendation and banner sections scroll with
        // the grid. The footer starts hidden.
        gridView.addHeaderView(fragmentView);
        gridView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);

        swipeRefresh = (SwipeRefreshLayout) headerView.findViewById(R.id.swipe_find);
        swipeRefresh.setOnRefreshListener(this);

        // The back view finishes the hosting activity through BackClickListener.
        headerView.findViewById(R.id.v_back).setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onDestroy() {
        // Stopping the queue halts its dispatchers, so requests still queued are not processed
        // after the fragment is destroyed.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * 绑定页面监听
     */
    private void bindListeners() {
        toTopButton.setOnClickListener(new LoadMoreClickListener(this));
        gridView.setOnScrollListener(new ListScrollListener(this));

        selectLayout.setOnClickListener(new SearchClickListener(this));
        helpImage.setOnClickListener(new HelpClickListener(this));
    }

    /**
     * 加载缓存数据
     */
    private void loadCachedData() {
        SharedPreferences prefs = this.prefs;
        indexBannerJson = prefs.getString("stringindexbanner", "");
        recommendJson = prefs.getString("stringrecommend", "");
        interestJson = prefs.getString("stringinteres", "");
        // The three sections follow the same pattern: show the cache if there is one, then request
        // fresh data only when online. With no cache and no network, a toast is shown for that
        // section.
        urlJson = prefs.getString("stringUrl", "");

        if (!indexBannerJson.equals("")) {
            bannerData = GsonUtil.parseIndexBanner(indexBannerJson);
            String status = bannerData.getStatus();
            // Cached banners are drawn only when the cached status is "1", but a refresh is still
            // requested whatever the status.
            if (status != null && status.equals("1")) {
                bannerItems = bannerData.getResult();
                showFashion();
            }
            // 如果有网络，请求一次，刷新缓存的数据
            if (networkChecker.isNetworkAvailable(getActivity())) {
                requestBanner();
            }
        } else {
            // 没有缓存，则请求一次数据
            if (networkChecker.isNetworkAvailable(getActivity())) {
                requestBanner();
            } else {
                Toast.makeText(getContext(), "当前没有可用网络！", Toast.LENGTH_SHORT).show();
            }
        }

        if (!recommendJson.equals("")) {
            // Unlike the banner and topic caches, the cached recommendation data is shown without
            // checking its status.
            recommendData = GsonUtil.parseIndexBanner(recommendJson);
            recommendItems = recommendData.getResult();
            showRecommend(recommendData.getURLHeader());
            if (networkChecker.isNetworkAvailable(getActivity())) {
                requestRecommend();
            }
        } else {
            // 没有缓存，则请求一次数据
            if (networkChecker.isNetworkAvailable(getActivity())) {
                requestRecommend();

            } else {
                Toast.makeText(getContext(), "当前没有可用网络！", Toast.LENGTH_SHORT).show();
            }
        }

        if (!interestJson.equals("")) {
            topicDetail = GsonUtil.parseDetailInfo(interestJson);
            String status = topicDetail.getStatus();
            if (status != null && status.equals("1")) {
                // Only the grid is filled from the cache; topicDetail keeps the cached data until
                // a response replaces it.
                showTopicList(topicDetail);
            }
            // 如果有网络，请求一次，刷新缓存的数据
            if (networkChecker.isNetworkAvailable(getActivity())) {
                requestDefaultInterest();
            }
        } else {
            // 没有缓存，则请求一次数据
            if (networkChecker.isNetworkAvailable(getActivity())) {
                requestDefaultInterest();
            } else {
                Toast.makeText(getContext(), "当前没有可用网络！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 推荐的内容
     *
     * @param urlHeader 图片地址前缀
     */
    void showRecommend(String urlHeader) {
        if (recommendLayout != null) {
            // Clearing first keeps repeated calls from stacking duplicate items.
            recommendLayout.removeAllViews();
        }
        if (recommendItems != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Shows at most five items: eight cached items give five views, three give three.
            for (int i = 0; i < 5 && i < recommendItems.size(); i++) {
                View recommend = inflater.inflate(R.layout.item_recommend,
                        recommendLayout, false);
                MLImageView image = (MLImageView) recommend
                        .findViewById(R.id.img_item_recommend);

                TextView name = (TextView) recommend
                        .findViewById(R.id.tv_title_name);
                // 推荐图片
                imageLoader.displayImage(urlHeader
                                + recommendItems.get(i).getFile(), image,
                        UserSession.recommendImageOptions);

                // 获取推荐的类型
                String type = recommendItems.get(i).getType();
                // The click handler gets the item's type and index i, so it can read the matching
                // entry from recommendItems.
                image.setOnClickListener(new BannerClickListener(this, type, i));

                // 推荐名称
                name.setText(imageDealUtil.decodeBase64(recommendItems
                        .get(i).getName()));
                recommendLayout.addView(recommend);
            }

        }
    }

    /**
     * 时尚内容
     */
    final void showFashion() {
        if (fashionLayout != null) {
            fashionLayout.removeAllViews();
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View interest = fragmentView
                .findViewById(R.id.include_find_fashion);
        // The section title, the "more" link and its listener are set again on every call,
        // replacing the earlier listener.
        fashionTitle = (TextView) interest
                .findViewById(R.id.tv_interes_title);
        fashionTitle.setText("图简流行");
        fashionMore = (TextView) interest
                .findViewById(R.id.tv_interes_more);
        fashionMore.setVisibility(View.VISIBLE);
        fashionMore.setOnClickListener(new ClickProxyListener(this));
        // One row per banner item. An empty list leaves the section empty apart from its title.
        for (int i = 0; i < bannerItems.size(); i++) {
            View fashion = inflater.inflate(R.layout.lv_fashion,
                    fashionLayout, false);
            ImageView bannerImage = (ImageView) fashion
                    .findViewById(R.id.img_lv_fashion);
            TextView bannerText = (TextView) fashion
                    .findViewById(R.id.tv_lv_fashion);
            // A null text leaves the row's TextView with its layout default.
            if (bannerItems.get(i).getText() != null) {
                bannerText.setText(imageDealUtil.decodeBase64(bannerItems
                        .get(i).getText()));
            }
            // The image URL is bannerData's URL header followed by the item's file name.
            imageLoader.displayImage(bannerData.getURLHeader()
                    + bannerItems.get(i).getFile(), bannerImage,
                    UserSession.fashionImageOptions);
            fashionLayout.addView(fashion);
            // The listener gets index i so it can find the matching entry in bannerItems.
            bannerImage.setOnClickListener(new BannerItemClickListener(
                    this, i));
        }

    }

    /**
     * 展示主题的内容
     */
    void showTopicList(DetailInfo list) {
        // The click listener and the adapter share the same DetailInfo, so clicks resolve against
        // the rows the adapter shows.
        gridView.setOnItemClickListener(new ThemeItemClickListener(this, list));
        adapter = new InterestGridAdapter(getContext(), list);
        gridView.setAdapter(adapter);
    }

    /**
     * 请求轮播图数据
     */
    private void requestBanner() {
        // Each request method follows the same pattern: a StringRequest subclass that gets this
        // fragment, a POST to a UserSession URL, and a paired success and error listener.
        StringRequest request = new RecommendRequest(this, Method.POST,
                UserSession.indexUrl, new BannerSuccessListener(this),
                new BannerErrorListener(this));
        // Tags let Volley cancel the queued requests of one kind with cancelAll.
        request.setTag("getindex");
        requestQueue.add(request);

    }

    /**
     * 请求推荐内容
     */
    private void requestRecommend() {

        StringRequest request = new HomeRequest(this,
                Method.POST, UserSession.recommendUrl,
                new RecommendResponseListener(this),
                new RecommendErrorListener(this));
        request.setTag("getrecommend");
        requestQueue.add(request);

    }

    /**
     * 请求默认兴趣内容
     */
    private void requestDefaultInterest() {

        StringRequest request = new ListRequest(this, Method.POST,
                UserSession.defaultInterestUrl, new HomeResponseListener(this),
                new HomeErrorListener(this));
        request.setTag("getdefaultnsteres");
        requestQueue.add(request);

    }

    /**
     * 请求下一页默认兴趣内容
     */
    final void requestDefaultInterestNext() {

        StringRequest request = new ThemeListRequest(this,
                Method.POST, UserSession.defaultInterestNextUrl,
                new ListResponseListener(this),
                new ListErrorListener(this));
        request.setTag("getdefaultnsteresnext");
        requestQueue.add(request);

    }

    /**
     * Next page of the interest grid, once the grid holds a page to go on from.
     */
    final void loadNextPage() {
        // Requests the next page only when the current topic data has at least one row. Null or
        // empty data does nothing.
        if (topicDetail != null && topicDetail.getResult() != null && topicDetail.getResult().size() > 0) {
            requestDefaultInterestNext();
        }
    }

    /**
     * 请求滚动图片的记录
     */
    final void requestScrollRecord(String tpid) {

        StringRequest request = new UserPrimaryKeyRequest(this,
                Method.POST, UserSession.scrollImageRecordUrl,
                new CarouselLogResponseListener(this),
                new CarouselLogErrorListener(this), tpid);
        request.setTag("getscrollImageRecord");
        requestQueue.add(request);

    }

    /**
     * 搜索记录
     */
    final void requestSearchRecord() {

        StringRequest request = new UserRequest(this,
                Method.POST, UserSession.searchRecordUrl,
                new SearchLogResponseListener(this),
                new SearchLogErrorListener(this));
        // requestSearchRecordPaged uses the same tag, so cancelling by this tag affects both kinds
        // of request.
        request.setTag("getSearchRecordAndroid");
        requestQueue.add(request);

    }


    /**
     * 搜索记录
     */
    final void requestSearchRecordPaged(String showNum, String totalNum) {

        StringRequest request = new TypedRequest(this,
                Method.POST, UserSession.searchRecordPagedUrl,
                new StarZoneLogResponseListener(this),
                new StarZoneLogErrorListener(this), showNum, totalNum);
        request.setTag("getSearchRecordAndroid");
        requestQueue.add(request);

    }

    /**
     * 请求主题详情的内容
     */
    private void requestThemePostInfo(String topicId,
                                      String themeId) {

        // topicId and themeId go both to the request body class and to the success listener, so
        // the response can be matched to the topic.
        StringRequest request = new TopicThemeRequest2(this,
                Method.POST, UserSession.themePostInfoUrl,
                new TopicOpenResponseListener(this, topicId,
                        themeId), new ErrorLogListener(this),
                topicId, themeId);
        request.setTag("getthemepostinfo");
        requestQueue.add(request);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 100 that carry data are handled; others are ignored.
        if (requestCode == 100 && data != null) {
            SupportDao supportDao = new SupportDao(
                    getContext());
            System.out.println("status = " + data.getStringExtra("status"));
            if (UserSession.userId != null) {
                // Each id is run through Integer.valueOf, so a non-numeric userId, topicID or
                // themeID throws NumberFormatException here.
                List<Support> supports = supportDao
                        .query("Select * from tbl_support where userID ="
                                + Integer.valueOf(UserSession.userId)
                                + " and socialID =" + Integer.valueOf(data.getStringExtra("topicID"))
                                + " and themeID = " + Integer.valueOf(data.getStringExtra("themeID")) + " and commentID = " + 0);
                // The grid row changes only when a support row exists for this user, topic and
                // theme with commentID 0.
                if (supports.size() != 0) {
                    for (int i = 0; i < topicDetail.getResult().size(); i++) {

                        // A row is updated only when both its thid and its tpid equal the returned
                        // themeID and topicID.
                        if (topicDetail.getResult().get(i).getThid()
                                .equals(data.getStringExtra("themeID"))
                                && topicDetail.getResult().get(i).getTpid()
                                .equals(data.getStringExtra("topicID"))) {
                            // Changes nmpr only when the stored status and the returned status
                            // agree. Example: status 1 with "1" turns "12" into "13", status 0
                            // with "0" turns it into "11", and mixed statuses leave it as is.
                            if (supports.get(0).status == 0 && data.getStringExtra("status").equals("0")) {
                                topicDetail.getResult()
                                        .get(i)
                                        .setNmpr(
                                                ""
                                                        + (Integer.parseInt(topicDetail
                                                        .getResult().get(i)
                                                        .getNmpr()) - 1));
                            } else if (supports.get(0).status == 1 && data.getStringExtra("status").equals("1")) {
                                topicDetail.getResult()
                                        .get(i)
                                        .setNmpr(
                                                ""
                                                        + (Integer.parseInt(topicDetail
                                                        .getResult().get(i)
                                                        .getNmpr()) + 1));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page analytics start here and end in onPause under the same "tabfind" name.
        com.umeng.analytics.MobclickAgent.onPageStart("tabfind");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("tabfind");
    }

    @Override
    public void onRefresh() {
        // All three sections are re-requested on a pull-to-refresh, whether or not the device is
        // online.
        requestDefaultInterest();
        requestBanner();
        requestRecommend();
        // Volley delivers responses on the main thread, so none of them can run before this flag
        // is set.
        refreshing = true;
    }

    /**
     * Scrolls the grid toward a position in small steps: the background loop publishes positions,
     * and each progress update calls setSelection on the main thread.
     */
    class ScrollAnimationTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected String doInBackground(Integer... params) {
            return runCountdown(params);
        }

        @Override
        protected void onPostExecute(String result) {
            finishUpdate(result);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            scrollToPosition(values);
        }

        @Override
        protected void onPreExecute() {
            // The counter lives on the fragment, so it is reset before each run.
            scrollCounter = 0;
            super.onPreExecute();
        }

        protected String runCountdown(Integer... params) {
            // Counts down from params[0] to 0. Example: starting at 10 publishes 10 to 0 (11
            // steps). Starting at 30 publishes 30 to 15 (16 steps), then jumps straight to 0.
            for (int i = params[0]; i >= 0; i--) {
                publishProgress(new Integer[]{i});
                scrollCounter++;
                // The cap keeps a long scroll to about 16 steps of 5 ms each before the jump to
                // the top.
                if (scrollCounter > 15) {
                    publishProgress(new Integer[]{0});
                    break;
                }
                // 程序在这里等待
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        protected void scrollToPosition(Integer... values) {
            // Runs on the main thread through onProgressUpdate, which is why setSelection can
            // touch the grid here.
            gridView.setSelection(values[0]);
            super.onProgressUpdate(values);
        }

        protected void finishUpdate(String result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

    }

}
