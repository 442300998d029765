/*
 * Updates the binding screen from the server's bind-status reply. When status is "1", each of the
 * three platforms (QQ, Weibo, WeChat) is drawn one of two ways. A "1" flag shows the bound icon
 * and the bound text and hides the bind button. Any other flag shows the plain icon and the bind
 * button and hides the text. Any other status leaves every view as it was.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

import com.android.volley.Response.Listener;
import com.garvenor.community.R;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.Bind;

class BindStatusResponseListener implements Listener<String> {
	final BindActivity activity;

	BindStatusResponseListener(BindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		System.out.println(response);
		Bind bind = GsonUtil.parseBind(response);
		// Status and flags are compared as strings, so "1" is the only bound value; "0" and "2"
		// both count as unbound.
		if (bind.getStatus().equals("1")) {
			if (bind.getBindStaList().getQqidBind()
					.equals("1")) {
				activity.qqIcon.setBackgroundResource(R.drawable.bind_qq_bing);
				activity.qqBindText.setVisibility(View.VISIBLE);
				activity.qqBindButton.setVisibility(View.GONE);
			} else {
				activity.qqIcon.setBackgroundResource(R.drawable.bind_qq);
				activity.qqBindText.setVisibility(View.GONE);
				activity.qqBindButton.setVisibility(View.VISIBLE);
			}
			if (bind.getBindStaList().getWbidBind()
					.equals("1")) {
				activity.weiboIcon
						.setBackgroundResource(R.drawable.bind_wb_bind);
				activity.weiboBindText.setVisibility(View.VISIBLE);
				activity.weiboBindButton.setVisibility(View.GONE);
			} else {
				activity.weiboIcon.setBackgroundResource(R.drawable.bind_wb);
				activity.weiboBindText.setVisibility(View.GONE);
				activity.weiboBindButton.setVisibility(View.VISIBLE);
			}
			if (bind.getBindStaList().getWcidBind()
					.equals("1")) {
				activity.weixinIcon
						.setBackgroundResource(R.drawable.bind_wechat_bing);
				activity.weixinBindText.setVisibility(View.VISIBLE);
				activity.weixinBindButton.setVisibility(View.GONE);
			} else {
				activity.weixinIcon
						.setBackgroundResource(R.drawable.bind_wechat);
				activity.weixinBindText.setVisibility(View.GONE);
				activity.weixinBindButton.setVisibility(View.VISIBLE);
			}
		}
	}
}
