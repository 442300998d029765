/*
 * Shows the images passed in as "infos" in a strip and the user's groups in a list, so the images
 * can be collected into a group. onCreate reads userId and the Info list from the intent and
 * copies the list into otherInfos. initViews then builds the group list from MyMtManager and adds
 * one icon with a toggle listener per Info. New groups come from AddGroupActivity under request
 * code 100, and refreshGroups re-queries the manager and redraws the list.
 */
package com.garvenor.tool.module.material.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garvenor.tool.R;
import com.garvenor.tool.module.material.myMT.service.MyMtManager;
import com.welrodor.xcommon.activity.UMActivity;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CollectMTActivity extends UMActivity {
	List<Info> infos;
	List<Info> otherInfos;
	LinearLayout collectionLayout;
	private ListView groupListView;
	MyMtManager myMTManager;
	MTGroupAdapter groupAdapter;
	String userId;

	public CollectMTActivity() {
		// Created up front so onCreate can append to it straight away.
		this.otherInfos = new ArrayList();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect_mt);
		userId = getIntent().getStringExtra("userId");

		infos = getIntent().getParcelableArrayListExtra("infos");
		for (Info info : infos)
			this.otherInfos.add(info);
		// With more than one item, the first is dropped from otherInfos; for example, infos [a, b,
		// c] gives otherInfos [b, c], while a single item [a] stays [a].
		if (infos.size() > 1) {
			otherInfos.remove(infos.get(0));
		}
		initViews();
	}

	private void initViews() {
		findViewById(R.id.backBtn).setOnClickListener(
				new CollectBackClickListener(this));
		findViewById(R.id.addGroupBtn).setOnClickListener(
				new AddGroupClickListener(this));

		groupListView = (ListView) findViewById(R.id.groupListView);
		// The manager is scoped to the userId read in onCreate, so onCreate must read it before
		// calling initViews.
		myMTManager = new MyMtManager(this, userId);

		Map<String,List> groups = myMTManager.getGroupedMyMts();
		groupAdapter = new MTGroupAdapter(this, groups);
		groupListView.setAdapter(groupAdapter);
		groupListView.setOnItemClickListener(new CollectItemClickListener(this));

		collectionLayout = (LinearLayout) findViewById(R.id.collectionLayout);
		for (int i = 0; i < infos.size(); i++) {
			TJBitmap tjBitmap = new TJBitmap(infos.get(i));
			View itemView = getLayoutInflater().inflate(
					R.layout.item_collection_icon, null);
			((ImageView) itemView.findViewById(R.id.collectionIageView))
					.setImageBitmap(tjBitmap.getBitmap());
			this.collectionLayout.addView(itemView);
			View selectorView = itemView.findViewById(R.id.choice);
			Info info = infos.get(i);
			itemView.setOnClickListener(new CollectItemToggleListener(this,
					info, selectorView));
			// With several items, the first one starts out unselected
			boolean detachMode = (i == 0) & (infos.size() > 1);
			if (detachMode) {
				selectorView.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Re-reads the grouped items from MyMtManager and hands the new map to the adapter;
	 * notifyDataSetChanged makes the ListView redraw with it.
	 */
	final void refreshGroups() {
		Map<String, List> groups = this.myMTManager.getGroupedMyMts();
		this.groupAdapter.updateGroups(groups);
		this.groupAdapter.notifyDataSetChanged();
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each flag becomes 0 or 1 and the two are ANDed, so the branch runs only for RESULT_OK
		// with non-null data.
		if (((resultCode == RESULT_OK ? 1 : 0) & (data != null ? 1 : 0)) != 0) {
			switch (requestCode) {
			case 100:
				String groupName = data.getStringExtra("groupName");
				// A returned name equal to "全部" is ignored, so no group by that name is added
				// here.
				if (!"全部".equals(groupName)) {
					this.myMTManager.addGroup(groupName);
					refreshGroups();
				}
				break;
			}
		}
	}
}
