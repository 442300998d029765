/*
 * Activity that fills a fixed sample layer list and wires buttons to the XML and cloud helpers.
 * onCreate sets the layout, then builds 9 layer maps (1 background, 4 image and 4 text), then
 * looks up eight buttons, then attaches click listeners to six of them, and finally opens the
 * download table. The first and third buttons get no listener. Each listener receives this
 * activity, so it can reach the shared fields xmlOperation, layerList, stringList, cacheDir and
 * dbHelper.
 */
package com.garvenor.community.tjxmlutil;

import android.os.Bundle;
import android.widget.Button;

import com.garvenor.community.R;
import com.welrodor.xcommon.activity.UMActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity2 extends UMActivity {
	private Button firstButton;
	private Button secondButton;
	private Button thirdButton;
	private Button fourthButton;
	private Button fifthButton;
	private Button sixthButton;
	private Button seventhButton;
	private Button eighthButton;
	File cacheDir;
	com.garvenor.community.TJUtils.DownloadImageDao dbHelper;
	private ArrayList<Map<String, String>> layerList = new ArrayList<Map<String, String>>();

	/**
	 * Built while the activity's fields are set up. The constructor stores this activity in
	 * OperationXML's static context, which every OperationXML instance shares.
	 */
	OperationXML xmlOperation = new OperationXML(this);
	List<String> stringList = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main2);
		initLayers();
		bindViews();
		bindListeners();
		dbHelper = new com.garvenor.community.TJUtils.DownloadImageDao(this);
	}

	private void initLayers() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("nodeName", "TJBackgroundLayer");
		map.put("width", "750");
		map.put("height", "750");
		map.put("title", "146679551809c100000m100004.jpg");
		map.put("flip", "0");
		map.put("imageType", "0");
		layerList.add(map);
		// A new map is made on each pass, so the four image layers are separate entries that are
		// equal in content; changing one does not change the others.
		for(int i = 0; i < 4; i++) {
			Map<String, String> map2 = new HashMap<String, String>();
			map2.put("nodeName", "TJImageLayer");
			map2.put("width", "750");
			map2.put("height", "750");
			map2.put("title", "146679551809c100000m100005.jpg");
			map2.put("flip", "0");
			map2.put("imageType", "0");
			layerList.add(map2);
		}
		for(int i = 0; i < 4; i++) {
			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("nodeName", "TJTextLayer");
			map1.put("width", "750");
			map1.put("height", "750");
			// The text holds a newline, which writeBackXML keeps because it does not trim text.
			map1.put("nodeValue", "风\n花雪月");
			map1.put("title", "146679551809c100000m100006.jpg");
			map1.put("imageType", "0");
			layerList.add(map1);
		}
	}

	private void bindViews() {
		firstButton = (Button) findViewById(R.id.btn);
		secondButton = (Button) findViewById(R.id.btn1);
		thirdButton = (Button) findViewById(R.id.btn2);
		fourthButton = (Button) findViewById(R.id.btn3);
		fifthButton = (Button) findViewById(R.id.btn4);
		sixthButton = (Button) findViewById(R.id.btn5);
		seventhButton = (Button) findViewById(R.id.btn6);
		eighthButton = (Button) findViewById(R.id.btn7);
		cacheDir = this.getCacheDir();
	}

	/**
	 * Only the second and fourth to eighth buttons get listeners. firstButton and thirdButton are
	 * looked up but do nothing when pressed.
	 */
	private void bindListeners() {
		secondButton.setOnClickListener(new ParseImageListClickListener(this));
		fourthButton.setOnClickListener(new UploadXmlClickListener(this));
		fifthButton.setOnClickListener(new DownloadXmlClickListener(this));
		sixthButton
				.setOnClickListener(new DeleteToolFolderClickListener(this));
		seventhButton
				.setOnClickListener(new CreateTextFileClickListener(this));
		eighthButton.setOnClickListener(new DownloadFromCloudClickListener(this));
		
	}

}
