/*
 * Lists the user's groups as targets for the items passed in as "moveMyMTs". onCreate reads userId
 * and that list. initViews then loads the grouped items from MyMtManager into MoveGroupAdapter,
 * previews the first item with a count of all items, and wires the list and cancel listeners. The
 * adapter records each group's name in groupNames only as that row is drawn, so getGroupName knows
 * only rendered rows.
 */
package com.garvenor.tool.module.material.activity;

import android.graphics.Bitmap;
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

public class MoveMTActivity extends UMActivity
{
  List<MyMT> moveMyMTs;
  private String userId;

  @SuppressWarnings("rawtypes")
private Map<String, List> groups;

  /**
   * Filled lazily by MoveGroupAdapter.getView, indexed by row position.
   */
  List<String> groupNames = new ArrayList<String>();
  MyMtManager myMTManager;

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_move_mt);
    userId = getIntent().getStringExtra("userId");
    moveMyMTs = getIntent().getParcelableArrayListExtra("moveMyMTs");
    initViews();
  }

  private void initViews() {
    ListView listView = (ListView)findViewById(R.id.listView);

    myMTManager = new MyMtManager(this, userId);
    groups = myMTManager.getGroupedMyMts();
    listView.setAdapter(new MoveGroupAdapter());
    listView.setOnItemClickListener(new MoveGroupItemClickListener(this));

    findViewById(R.id.cancelBtn).setOnClickListener(new MoveCancelClickListener(this));
    ImageView moveMTImageView = (ImageView)findViewById(R.id.iv_move_mt);

    // Precondition: moveMyMTs holds at least one item; only the first one is previewed.
    MyMT firstMyMT =moveMyMTs.get(0);
    Bitmap bitmap = ImageSaver.loadBitmap(getApplicationContext(), firstMyMT.getFileName());
    
    moveMTImageView.setImageBitmap(bitmap);
    ((TextView)findViewById(R.id.tv_total_move)).setText(moveMyMTs.size() + "张图片");
  }

  @SuppressWarnings("rawtypes")
class MoveGroupAdapter extends BaseAdapter
  {
    MoveGroupAdapter()
    {
    }

    public int getCount()
    {
      // One row per group in the map.
      return groups.size();
    }

    public String getGroupName(int pos)
    {
      // Rows not drawn yet have no recorded name, so they read as "".
      if (pos >= groupNames.size()) return "";
      return groupNames.get(pos);
    }

    public Object getItem(int pos)
    {
      return getGroupName(pos);
    }

    public long getItemId(int pos)
    {
      return pos;
    }

    public View getView(int pos, View convertView, ViewGroup parent)
    {
      // A fresh row is inflated on every call; convertView is not reused.
      convertView = LayoutInflater.from(MoveMTActivity.this).inflate(R.layout.item_mt_group, null);
      // Only row 0 shows its mask view.
      if (pos == 0) {
        convertView.findViewById(R.id.maskView).setVisibility(View.VISIBLE);
      }

      TextView groupNameView = (TextView)convertView.findViewById(R.id.groupName);
      TextView totalView = (TextView)convertView.findViewById(R.id.totalTextView);
      int i = 0;
	  // Walks the entries, counting until the pos-th one, so rows follow the map's iteration
	  // order; for pos 2, two entries are skipped and the third fills the row.
	  Iterator<Map.Entry<String, List>> it = groups.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, List> entry = it.next();

			if (i != pos) {
				i++;
				continue;
			}
			groupNameView.setText((CharSequence) entry.getKey());
			totalView.setText("" + entry.getValue().size());

			// An empty group keeps the layout's default image.
			if (entry.getValue().size() > 0) {
				ImageView imageView = (ImageView) convertView
						.findViewById(R.id.groupListImageView);

				Bitmap bitmap = ImageSaver.loadBitmap(MoveMTActivity.this,
						((MyMT) entry.getValue().get(0)).getFileName());
				imageView.setImageBitmap(bitmap);
			}

			while (groupNames.size() <= pos) groupNames.add("");
			groupNames.set(pos, entry.getKey());
			break;
		}
		return convertView;
	}
  }
}
