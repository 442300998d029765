/*
 * Shows the name of each SearchHistory entry as one text row in lv_searchhistory, recycling rows
 * through a SearchHistoryHolder tag so the TextView is looked up only when a row is inflated.
 */
package com.garvenor.community.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvenor.community.R;
import com.garvenor.community.TJUtils.model.SearchHistory;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter{
	
	private Context context;
	private List<SearchHistory> items;
	
	public SearchHistoryAdapter(Context context,List<SearchHistory> items){
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Gives back the position as an Integer rather than the SearchHistory entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		SearchHistoryHolder holder = null;
		if(convertView == null){
			holder = new SearchHistoryHolder();
			convertView = View.inflate(context, R.layout.lv_searchhistory, null);
			holder.label = (TextView) convertView.findViewById(R.id.tv_item_searchhistory);
			convertView.setTag(holder);
		}else {
			holder = (SearchHistoryHolder) convertView.getTag();
		}
		try {
			// Reads the name field directly; if the lookup throws, the exception is printed and
			// the row shows its previous text.
			holder.label.setText(items.get(position).name);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}
	
	class SearchHistoryHolder{
		private TextView label;
	}

}
