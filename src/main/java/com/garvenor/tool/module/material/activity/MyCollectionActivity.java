/*
 * Shows the user's groups with item counts and a preview image, and hosts group management.
 * onCreate reads userId, initViews wires the back and more-operations buttons, and initAdapter
 * loads grouped items from MyMtManager into CollectionGroupAdapter with click and long-click
 * listeners. In onActivityResult, request 200 always reloads the groups, while request 100 with
 * RESULT_OK first adds the returned group name. refreshGroups keeps the activity's groups field
 * and the adapter's map and name list in step.
 */
package com.garvenor.tool.module.material.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvenor.tool.R;
import com.garvenor.tool.module.material.myMT.model.MyMT;
import com.garvenor.tool.module.material.myMT.service.MyMtManager;
import com.welrodor.xcommon.activity.UMActivity;
import com.welrodor.xcommon.utils.ImageSaver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyCollectionActivity extends UMActivity
{
	@SuppressWarnings("rawtypes")
	Map<String, List> groups;
	MyMtManager myMTManager;
	@SuppressWarnings("rawtypes")
	CollectionGroupAdapter groupAdapter;
	TextView moreOperationBtn;
	String userId;
	private ListView collectionListView;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_collection);

		userId = getIntent().getStringExtra("userId");

		// initViews must run first, because initAdapter sets the adapter on collectionListView,
		// which initViews looks up.
		initViews();
		initAdapter();
	}

	private void initViews()
	{
		collectionListView = (ListView)findViewById(R.id.collectionListView);
		findViewById(R.id.titleBack).setOnClickListener(new CollectionBackClickListener(this));
		moreOperationBtn = ((TextView)findViewById(R.id.moreOperationBtn));

		this.moreOperationBtn.setOnClickListener(new MoreMenuClickListener(this));
	}

	private void initAdapter()
	{
		myMTManager = new MyMtManager(this, userId);
		groups = this.myMTManager.getGroupedMyMts();
		this.groupAdapter = new CollectionGroupAdapter(this, groups);
		this.collectionListView.setAdapter(this.groupAdapter);
		this.collectionListView.setOnItemClickListener(new GroupItemClickListener(this));
		this.collectionListView.setOnItemLongClickListener(new GroupItemLongClickListener(this));
	}

	final void refreshGroups()
	{
		this.groups = myMTManager.getGroupedMyMts();
		this.groupAdapter.updateGroups(this.groups);
		this.groupAdapter.notifyDataSetChanged();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Request 200 refreshes whatever the result code, and even when data is null.
		if (requestCode == 200) {
			refreshGroups();
		} else if (((resultCode == RESULT_OK ? 1 : 0) & (data != null ? 1 : 0)) != 0) {
			switch (requestCode) {
			case 100:
				String groupName = data.getStringExtra("groupName");
				// A returned name equal to "全部" is skipped.
				if (!"全部".equals(groupName)) {
					this.myMTManager.addGroup(groupName);
					refreshGroups();
				}
				break;
			}
		}
	}

	/**
	 * Adapter over a map from group name to items; groupNames mirrors the map's key order so that
	 * getItem can return a name by position.
	 */
	@SuppressWarnings({"rawtypes" })
	class CollectionGroupAdapter extends BaseAdapter
	{
		Context context;
		@SuppressWarnings("unchecked")
	    Map<String, List> groups;
		List<String> groupNames = new ArrayList<String>();
		Bitmap groupIcon;

		@SuppressWarnings("unchecked")
		public CollectionGroupAdapter(Context context, Map<String, List> groups)
		{
			this.context = context;
			this.groups = groups;
			updateGroups(groups);
			this.groupIcon = BitmapFactory.decodeResource(MyCollectionActivity.this.getResources(), R.drawable.common_go);
		}

		@SuppressWarnings("unchecked")
		public void updateGroups(Map<String, List> groups)
		{
			this.groups = groups;
			// Rebuilds groupNames in the map's iteration order, replacing the previous names.
			this.groupNames.clear();
			Iterator<Map.Entry<String, List>> it = groups.entrySet().iterator();

			while (it.hasNext()) {
				Map.Entry<String, List> entry = it.next();
				this.groupNames.add(entry.getKey());
			}
		}

		public int getCount()
		{
			// The row count is the map's size, which is also the length updateGroups gives
			// groupNames.
			return this.groups.size();
		}

		public String getGroupName(int pos) {
			// Positions past the name list return "".
			if (pos >= this.groupNames.size()) return "";
			return this.groupNames.get(pos);
		}

		public Object getItem(int pos)
		{
			return getGroupName(pos);
		}

		public long getItemId(int pos)
		{
			return 1L;
		}

		public int getItemViewType(int pos)
		{
			return pos == 0 ? 0 : 1;
		}

		public View getView(int pos, View convertView, ViewGroup parent)
		{
			// A new row is inflated on every call, ignoring convertView.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_collection_list, null);
			TextView groupNameView = (TextView)convertView.findViewById(R.id.groupName);
			TextView totalView = (TextView)convertView.findViewById(R.id.totalTextView);

			int i = 0;
				// Finds the pos-th entry by walking the map in iteration order; for pos 2 the loop
				// skips two entries and fills the row from the third.
				Iterator<Map.Entry<String, List>> it = groups.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry<String, List> entry = it.next();

					if (i != pos) {
						i++;
						continue;
					}
					groupNameView.setText((CharSequence) entry.getKey());
					totalView.setText(entry.getValue().size() + "");
					// The preview is the first item's file, loaded through ImageSaver; an empty
					// group keeps the layout's default image.
					if (entry.getValue().size() > 0) {
						ImageView imageView = (ImageView) convertView
								.findViewById(R.id.groupListImageView);

						Bitmap bitmap = ImageSaver.loadBitmap(context,
						((MyMT) entry.getValue().get(0)).getFileName());

						imageView.setImageBitmap(bitmap);
					}

					// set needs pos below groupNames.size(), which holds because updateGroups
					// built the list from this same map.
					this.groupNames.set(pos, entry.getKey());
					break;
				}

			return convertView;
		}
	}
}
