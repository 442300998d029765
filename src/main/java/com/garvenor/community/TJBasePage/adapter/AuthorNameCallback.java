/*
 * Handles a name picked in a reply author's user card dialog: a name that differs from the row's
 * stored one is copied into the adapter's shared fields along with that row's user and post IDs,
 * shown decoded in the row, then sent as an update request.
 */
package com.garvenor.community.TJBasePage.adapter;

import android.view.View;

import com.garvenor.community.TJUtils.UserCardDialog;

class AuthorNameCallback implements UserCardDialog.CardListener {
    final ReplyAuthorClickListener parent;

    AuthorNameCallback(ReplyAuthorClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onSelected(String name) {
        //如果名字发生改变，弹窗传入待修改的图片作者用户ID
        if (!parent.adapter.results.get(parent.position).getUsnm().equals(name)) {
            parent.adapter.authorId = parent.adapter.results.get(parent.position).getUsid();
            parent.adapter.postId = parent.adapter.results.get(parent.position).getPtid();
            parent.adapter.authorName = name;
            parent.holder.nameText.setText(parent.adapter.dealUtil.decodeBase64(parent.adapter.authorName));
            // Runs last because PostAuthorRequest reads authorId, postId and authorName from the
            // adapter.
            parent.adapter.sendUpdateAuthorRequest();
        }
    }
}
