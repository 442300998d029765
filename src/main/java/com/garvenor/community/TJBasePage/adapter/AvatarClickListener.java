/*
 * Opens a user card for the user in one SupportAdapter row and routes the card's name choice back
 * to that row through NameSelectListener.
 */
package com.garvenor.community.TJBasePage.adapter;

import android.view.View;

import com.garvenor.community.TJUtils.UserCardDialog;

class AvatarClickListener implements View.OnClickListener {
    final SupportAdapter adapter;
    final SupportAdapter.ViewHolder holder;
    final int position;

    AvatarClickListener(SupportAdapter adapter, int i, SupportAdapter.ViewHolder viewHolder) {
        this.adapter = adapter;
        position = i;
        holder = viewHolder;
    }

    public void onClick(View v) {
        // The item is read at click time by the position captured at bind; getView makes a new
        // listener on every bind, so a recycled row points at its current item.
        UserCardDialog userCardDialog = new UserCardDialog(adapter.context, adapter.items.get(position).getUsid());
        userCardDialog.setListener(new NameSelectListener(this));
        userCardDialog.show();
    }
}
