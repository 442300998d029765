/*
 * Parses the server's reply to an unbind request with GsonUtil into a Bind and, on status "1",
 * returns one platform row of BindActivity to its unbound look. The row comes from activity.count,
 * which the unbind click listeners set just before sending. Counts 1, 2 and 3 mean QQ, WeChat and
 * Weibo.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

import com.android.volley.Response;
import com.garvenor.community.R;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.Bind;

/**
 * 解绑结果监听器
 * 处理解绑社交媒体账号的服务器响应
 */
class UnbindResultListener implements Response.Listener<String> {
    
    final BindActivity activity;
    
    UnbindResultListener(BindActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(String json) {
        System.out.println(json);
        Bind bind = GsonUtil.parseBind(json);
        // On success the plain icon returns, the bound label hides and the bind button shows
        // again. Any other status changes nothing.
        if (bind.status.equals("1") && bind.status.equals("1")) {
            if (activity.count == 1) {
                activity.qqIcon.setBackgroundResource(R.drawable.bind_qq);
                activity.qqBindText.setVisibility(View.GONE);
                activity.qqBindButton.setVisibility(View.VISIBLE);
            } else if (activity.count == 2) {
                activity.weixinIcon.setBackgroundResource(R.drawable.bind_wechat);
                activity.weixinBindText.setVisibility(View.GONE);
                activity.weixinBindButton.setVisibility(View.VISIBLE);
            } else if (activity.count == 3) {
                activity.weiboIcon.setBackgroundResource(R.drawable.bind_wb);
                activity.weiboBindText.setVisibility(View.GONE);
                activity.weiboBindButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
