/*
 * Handles a tap on a grid item; selectedCount chooses what happens. Outside selection mode, it
 * opens MatTypeActivity for the tapped item, passing its title and type as an Info and EXTRA_TYPE
 * 1. In selection mode, it toggles the position in selectedItems, shows or hides the overlay to
 * match, and refreshes the toolbar icons.
 */
package com.garvenor.tool.module.mat.activity;

import android.content.Intent;
import android.view.View;

import com.garvenor.tool.module.mat.view.ItemClickListener;
import com.welrodor.xcommon.tjbitmap.Info;

class MatItemClickListener implements ItemClickListener.ItemClickCallback{

    final MatMainActivity activity;

    MatItemClickListener(MatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if( activity. selectedCount == 0) {
            Info info = new Info(( activity. matList.get(position)).getTitle(), activity. matList.get(position).getTypeInt());
            Intent intent = new Intent( activity.getContext(), MatTypeActivity.class);
            intent.putExtra("info", info);
            intent.putExtra(MatTypeActivity.EXTRA_TYPE, 1);

            activity. startActivity(intent);
        }
        else{
            if( activity. selectedItems.contains(position)){
                // Boxing picks remove(Object). Called as remove(int), it would drop the element at
                // that index instead: position 5 in a two-item selection would throw.
                activity. selectedItems.remove(new Integer(position));

                // The tapped view is on screen, so its holder exists, unlike the lookups by
                // position elsewhere.
                MatMainActivity.MatListAdapter.ItemHolder holder = (MatMainActivity.MatListAdapter.ItemHolder)activity. matRecycler.getChildViewHolder(view);
                holder.hideBorder();

            }else{
                activity. selectedItems.add(position);

                MatMainActivity.MatListAdapter.ItemHolder holder = (MatMainActivity.MatListAdapter.ItemHolder)activity. matRecycler.getChildViewHolder(view);
                holder.showBorder();
            }
            activity. updateToolbarIcons();
        }
    }
}
