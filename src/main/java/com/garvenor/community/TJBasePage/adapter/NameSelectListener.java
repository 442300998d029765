/*
 * Applies a name picked in the user card to the SupportAdapter row it came from. It stores the
 * user and the name on the adapter, shows the decoded name at once, then queues the update
 * request.
 */
package com.garvenor.community.TJBasePage.adapter;

import android.view.View;

import com.garvenor.community.TJUtils.UserCardDialog;

class NameSelectListener implements UserCardDialog.CardListener {
    final AvatarClickListener clickListener;

    NameSelectListener(AvatarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onSelected(String userName) {
        // Only push an update when the chosen name differs from the shown one
        if (!clickListener.adapter.items.get(clickListener.position).getUsnm().equals(userName)) {
            // These fields must be set before sendAuthorUpdate, because AuthorUpdateRequest reads
            // userId and userName from the adapter when it builds its body.
            clickListener.adapter.userId = clickListener.adapter.items.get(clickListener.position).getUsid();
            clickListener.adapter.userName = userName;
            // The chosen name is in the same encoded form as getUsnm, so it is decoded for display
            // just as getView does.
            clickListener.holder.nameView.setText(clickListener.adapter.dealUtil.decodeBase64(clickListener.adapter.userName));
            clickListener.adapter.sendAuthorUpdate();
        }
    }

    public void onClick(View v) {
    }
}
