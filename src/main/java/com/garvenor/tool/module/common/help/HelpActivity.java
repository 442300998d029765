/*
 * Shows a three-row help list, each row an image and a title, and opens the matching tutorial page
 * in WebActivity when a row is tapped. Every row is looked up by its position in three parallel
 * arrays: imageIds, titles and urls. The adapter draws the image and title, while
 * HelpItemClickListener reads urls for the tapped position. initEvents sets an adapter on the
 * listView that initViews looks up, so initViews must have run first.
 */
package com.garvenor.tool.module.common.help;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvenor.tool.R;
import com.welrodor.xcommon.GlobalConfig;
import com.welrodor.xcommon.activity.BaseActivity;

public class HelpActivity extends BaseActivity {

    private ListView listView;

    /**
     * getCount is taken from this array's length, so titles and urls must hold at least as many
     * entries or getView and the click listener index past their ends.
     */
    private int[] imageIds = {R.mipmap.help_shape, R.mipmap.help_outline, R.mipmap.help_mask};
    /**
     * Package-private so HelpItemClickListener can read it; each address is built on
     * GlobalConfig.serverUrl.
     */
    String[] urls = {GlobalConfig.serverUrl + "tutorial/20170418/shape.html", GlobalConfig.serverUrl + "tutorial/20170418/outline.html", GlobalConfig.serverUrl + "tutorial/20170418/mask.html"};
    private String[] titles = {"\u62a0\u56fe-\u5f62\u72b6\u6559\u7a0b", "\u62a0\u56fe-\u8f6e\u5ed3\u6559\u7a0b", "\u62a0\u56fe-\u8499\u7248\u6559\u7a0b"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }

    @Override
    protected void initViews() {
        listView = (ListView) findViewById(R.id.lv_content);
    }

    @Override
    protected void initEvents() {
        listView.setAdapter(new HelpImageAdapter());
        listView.setOnItemClickListener(new HelpItemClickListener(this));
    }

    @Override
    protected void initData() {
        super.initData();
        findViewById(R.id.btn_back).setOnClickListener(new HelpBackClickListener(this));
    }

    class HelpImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return imageIds.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused when the list passes one, and a new row is inflated only
            // when none is given; both views are then rebound every time, since a reused row still
            // shows its previous position's content.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_help_list, null);
            }
            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_show);
            // Boxing the id as an Integer makes Glide treat it as a resource id.
            Glide.with(getContext()).load(Integer.valueOf(imageIds[position])).into(imageView);
            TextView tvDis = (TextView) convertView.findViewById(R.id.tv_discript);
            tvDis.setText(titles[position]);
            return convertView;
        }
    }
}
