/*
 * Lets the user pick from all of their stored items to add into the group passed as "groupName".
 * onCreate reads userId and groupName and creates MyMtManager before calling initViews, because
 * initViews asks the manager for every item. The grid's item listener gets the activity and that
 * same item list, and the back and done buttons get their own listeners.
 */
package com.garvenor.tool.module.material.activity;

import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.garvenor.tool.R;
import com.garvenor.tool.module.material.adapter.MyMTGridAdapter;
import com.garvenor.tool.module.material.myMT.model.MyMT;
import com.garvenor.tool.module.material.myMT.service.MyMtManager;
import com.welrodor.xcommon.activity.UMActivity;

import java.util.ArrayList;
import java.util.List;

public class MoveMTInActivity extends UMActivity {
	List<MyMT> myMTs;
	MyMtManager myMTManager;
	String groupName;
	private String userId;

	public MoveMTInActivity() {
		this.myMTs = new ArrayList();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_move_mtin);
		this.userId = getIntent().getStringExtra("userId");
		this.groupName = getIntent().getStringExtra("groupName");

		this.myMTManager = new MyMtManager(this, this.userId);
		initViews();
	}

	private void initViews() {
		((TextView) findViewById(R.id.title)).setText("添加到'" + this.groupName
				+ "'");

		findViewById(R.id.back).setOnClickListener(
				new MoveInBackClickListener(this));
		findViewById(R.id.doneBtn).setOnClickListener(
				new MoveInConfirmClickListener(this));

		GridView gridView = (GridView) findViewById(R.id.gridview);
		List<MyMT> allMyMTs = this.myMTManager.getAllMyMts();
		MyMTGridAdapter myMTGridAdapter = new MyMTGridAdapter(this, allMyMTs);
		gridView.setAdapter(myMTGridAdapter);
		gridView.setOnItemClickListener(new MoveInItemClickListener(this,
				allMyMTs));
	}
}
