/*
 * Shows one group's items in a grid and runs the select, delete and move flow for them. onCreate
 * reads userId, the item list and groupName, and builds the views only when the list is present.
 * enterSelectMode and exitSelectMode show or hide the bottom bar and switch the adapter's choice
 * mode. updateBottomBar restyles the delete, move and select-all buttons from selectedMyMTs and
 * sets moveMode for MoveClickListener. Deletes, removals and returns from other screens end in
 * reloadGroup, which leaves select mode and re-reads the group from MyMtManager.
 */
package com.garvenor.tool.module.material.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garvenor.tool.R;
import com.garvenor.tool.module.material.adapter.MyMTGridAdapter;
import com.garvenor.tool.module.material.myMT.model.MyMT;
import com.garvenor.tool.module.material.myMT.service.MyMtManager;
import com.welrodor.xcommon.activity.UMActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked" })
public class MyMTActivity extends UMActivity
{
	String userId;
	List<MyMT> myMTs;
	MyMtManager myMTManager;
	boolean isSelecting;
	MyMTGridAdapter mtAdapter;
	private TextView selectButton;
	private View bottomBar;
	private TextView choiceAllBtn;
	private TextView deleteBtn;
	private TextView moveBtn;
	private GridView gridView;
	// Items chosen in select mode; enterSelectMode clears it, and the delete and move listeners
	// read it.
	List<MyMT> selectedMyMTs;
	// 0 means pick a target group for the selection; 1 means add items into this group.
	int moveMode;
	View backBtn;
	String groupName;

	public MyMTActivity()
	{
		this.selectedMyMTs = new ArrayList<MyMT>();

		this.moveMode = 0;
	}

	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_mt_grid);
		userId = getIntent().getStringExtra("userId");
		myMTs = getIntent().getParcelableArrayListExtra("myMTs");
		groupName = getIntent().getStringExtra("groupName");
		myMTManager = new MyMtManager(this, userId);
		// The bottom-bar, reload and select-mode methods all use fields set in initViews, so they
		// require a non-null list at start.
		if (myMTs != null)
			initViews();
	}

	private void initViews()
	{
		((TextView) findViewById(R.id.tv_groupName)).setText(groupName);

		this.mtAdapter = new MyMTGridAdapter(this, myMTs);
		gridView = (GridView) findViewById(R.id.gridview);
		gridView.setAdapter(this.mtAdapter);
		gridView.setOnItemClickListener(new MTItemClickListener(this));

		backBtn = findViewById(R.id.back);
		backBtn.setOnClickListener(new MyMTBackClickListener(this));

		selectButton = ((TextView) findViewById(R.id.choiceTextView));
		selectButton.setOnClickListener(new EditToggleClickListener(this));
		bottomBar = findViewById(R.id.bottomBar);
		choiceAllBtn = ((TextView) findViewById(R.id.choiceAllBtn));
		deleteBtn = ((TextView) findViewById(R.id.deleteBtn));
		moveBtn = ((TextView) findViewById(R.id.moveBtn));
		choiceAllBtn.setOnClickListener(new SelectAllClickListener(this));
		deleteBtn.setOnClickListener(new DeleteClickListener(this));
		moveBtn.setOnClickListener(new MoveClickListener(this));
	}

	final void updateBottomBar()
	{
		// With nothing selected, "全部" greys out and disables moving, while a named group turns the
		// move button into an add action (moveMode 1) that needs no selection.
		if (selectedMyMTs.size() == 0) {
			if ("全部".equals(groupName)) {
				moveMode = 0;
				moveBtn.setText("添加到");
				moveBtn.setTextColor(Color.parseColor("#999999"));
				moveBtn.setClickable(false);
			} else {
				moveMode = 1;
				moveBtn.setText("添加");
				moveBtn.setClickable(true);
			}
			deleteBtn.setTextColor(Color.parseColor("#999999"));
			deleteBtn.setClickable(false);
			choiceAllBtn.setText("全选");
		} else {
			this.moveMode = 0;
			moveBtn.setText("添加到");
			moveBtn.setTextColor(Color.parseColor("#2fc9e1"));
			deleteBtn.setTextColor(Color.parseColor("#2fc9e1"));
			moveBtn.setClickable(true);
			deleteBtn.setClickable(true);
			// For example, 2 of 5 selected shows 全选, while 5 of 5 shows 取消全选.
			if (selectedMyMTs.size() < myMTs.size())
				choiceAllBtn.setText("全选");
			else
				choiceAllBtn.setText("取消全选");
		}
	}

	final void reloadGroup() {
		exitSelectMode();
		// If the map no longer holds this group name, the grid is hidden rather than being given
		// null.
		this.myMTs = myMTManager.getGroupedMyMts().get(groupName);
		if (myMTs == null) {
			this.gridView.setVisibility(View.INVISIBLE);
		} else {
			this.mtAdapter.setItems(myMTs);
		}
	}

	// Leaves selectedMyMTs as it is; only enterSelectMode clears it.
	final void exitSelectMode() {
		this.backBtn.setVisibility(View.VISIBLE);
		this.isSelecting = false;
		this.selectButton.setText("选择");
		this.bottomBar.setVisibility(View.GONE);
		// The adapter is given choice mode 0 when browsing and 1 when selecting.
		this.mtAdapter.setChoiceMode(0);
	}

	final void enterSelectMode() {
		this.isSelecting = true;
		this.selectedMyMTs.clear();
		this.selectButton.setText("取消");
		this.bottomBar.setVisibility(View.VISIBLE);
		this.mtAdapter.setChoiceMode(1);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK under request 100 triggers a reload, whether it came from MoveMTActivity
		// or MoveMTInActivity; data is not read.
		if (resultCode == RESULT_OK)
			switch (requestCode) {
			case 100:
				reloadGroup();
				break;
			}
	}
}
