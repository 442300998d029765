/*
 * Parses the server's reply to a bind request with GsonUtil into a Bind and, on success, switches
 * one platform row of BindActivity to its bound look. The row is picked by activity.count, which
 * the auth click listeners set before authorization starts. That value must still match the
 * platform when the reply arrives.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.view.View;

import com.android.volley.Response;
import com.garvenor.community.R;
import com.garvenor.community.TJUtils.GsonUtil;
import com.garvenor.community.TJUtils.model.Bind;

/**
 * 绑定结果监听器
 * 处理绑定账号请求的服务器响应
 */
class BindedResultListener implements Response.Listener<String> {
    
    final BindActivity activity;
    
    BindedResultListener(BindActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(String json) {
        System.out.println(json);
        Bind bind = GsonUtil.parseBind(json);
        // Any status other than "1" leaves the UI unchanged. Counts 1, 2 and 3 map to QQ, WeChat
        // and Weibo; each shows its bound text and hides its bind button.
        if (bind.status.equals("1")) {
            if (activity.count == 1) {
                activity.qqIcon.setBackgroundResource(R.drawable.bind_qq_bing);
                activity.qqBindText.setVisibility(View.VISIBLE);
                activity.qqBindButton.setVisibility(View.GONE);
            } else if (activity.count == 2) {
                activity.weixinIcon.setBackgroundResource(R.drawable.bind_wechat_bing);
                activity.weixinBindText.setVisibility(View.VISIBLE);
                activity.weixinBindButton.setVisibility(View.GONE);
            } else if (activity.count == 3) {
                activity.weiboIcon.setBackgroundResource(R.drawable.bind_wb_bind);
                activity.weiboBindText.setVisibility(View.VISIBLE);
                activity.weiboBindButton.setVisibility(View.GONE);
            }
        }
    }
}
