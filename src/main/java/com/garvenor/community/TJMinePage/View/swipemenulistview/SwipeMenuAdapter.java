/*
 * Count, item and id calls go straight to the wrapped adapter. getView asks that adapter for the
 * content view and reuses the recycled SwipeMenuLayout only when the same content comes back.
 */
package com.garvenor.community.TJMinePage.View.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import com.garvenor.community.TJMinePage.View.PullToRefreshSwipeMenuListView;

/**
 * Wraps a list's adapter so that each of its rows gets the swipe menu that the list's
 * SwipeMenuCreator builds. Changes of the wrapped adapter's data show through.
 */
public class SwipeMenuAdapter extends BaseAdapter {

    private final ListAdapter adapter;

    public SwipeMenuAdapter(Context context, ListAdapter adapter) {
        this.adapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    /** parent is the PullToRefreshSwipeMenuListView that shows the row. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeMenuLayout row = (SwipeMenuLayout) convertView;
        // The recycled row's content is offered as convertView, so the wrapped adapter's own view
        // reuse still works.
        View content = adapter.getView(position, row == null ? null : row.content, parent);
        // A new row with a fresh menu from the list's creator is built when nothing was recycled
        // or a different view came back; with no creator the menu stays empty.
        if (row == null || content != row.content) {
            PullToRefreshSwipeMenuListView listView = (PullToRefreshSwipeMenuListView) parent;
            SwipeMenu menu = new SwipeMenu();
            if (listView.getMenuCreator() != null) {
                listView.getMenuCreator().create(menu);
            }
            row = new SwipeMenuLayout(content, menu, listView);
        }
        // A recycled row that showed another position is closed, so an open menu does not carry
        // over to a different item, such as from position 3 to 17.
        if (row.position != position) {
            row.close();
        }
        row.position = position;
        return row;
    }
}
