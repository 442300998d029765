/*
 * Fragment that shows the tutorial list in a ListView and pages it from the network with Volley.
 * onActivityCreated sets up the list, its listeners and the first-page request once.
 * BannerResponseListener then stores banner and calls refreshAdapter, and LoadMoreScrollListener
 * calls loadNextPage, whose reply NextPageResponseListener appends to banner. banner, adapter and
 * footerView are package-private because those helper classes read and write them.
 */
package com.garvenor.community.main.Ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvenor.community.R;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.IndexBanner;
import com.garvenor.community.main.adapter.PlayAdapter;

public class PlayFragment2 extends Fragment {
    View footerView;
    private boolean firstLoad = true;
    private RequestQueue requestQueue = null;
    IndexBanner banner;
    private View rootView;
    private ListView listView;
    PlayAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view and the footer are inflated only once and reused when the view is
        // recreated, so the list keeps its footer and adapter.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_play, null);
            footerView = inflater.inflate(R.layout.tv_foot, null);
        }

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getContext());
        }
        // firstLoad stops the setup and the first request from running again on later
        // onActivityCreated calls for the same instance.
        if (firstLoad) {
            initListView();
            bindListeners();
            // 加载网络数据
            loadBaseList();

            firstLoad = false;
        }
    }

    private void initListView() {
        listView = (ListView) rootView.findViewById(R.id.lv_play);
        // The footer is added here, before refreshAdapter sets any adapter, and it stays hidden
        // until a next-page reply shows it.
        listView.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new BannerItemClickListener2(this));
        listView.setOnScrollListener(new LoadMoreScrollListener(this));
    }

    private void loadBaseList() {
        StringRequest request = new BaseTutorialRequest(this,Request.Method.POST,
                UserSession.BASE_TUTORIAL_LIST_URL,new BannerResponseListener(this),new BannerErrorListener2(this));
        request.setTag((Object) "GetBaseTutorialList");
        requestQueue.add(request);
    }

    final void loadNextPage() {
        StringRequest request = new NextPageRequest(this,Request.Method.POST,
                UserSession.BASE_TUTORIAL_LIST_NEXT_URL,new NextPageResponseListener(this),new NextPageErrorListener(this));
        request.setTag((Object) "GetBaseTutorialListNext");
        requestQueue.add(request);
    }

    final void refreshAdapter() {
        adapter = new PlayAdapter(getContext(),banner.getResult(),
                banner.getURLHeader());
        listView.setAdapter(adapter);
    }
}
