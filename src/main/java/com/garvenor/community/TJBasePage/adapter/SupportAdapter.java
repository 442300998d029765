/*
 * Shows the users who liked a post, each with a decoded name and an avatar, and lets a tap on the
 * avatar change that entry's name. The avatar listener opens a user card. NameSelectListener then
 * writes the chosen user and name into userId and userName and calls sendAuthorUpdate, whose
 * request reads those two fields together with topicId, themeId and postId. Because of this, the
 * two fields hold only the latest selection.
 */
package com.garvenor.community.TJBasePage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.garvenor.community.R;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.DetailInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class SupportAdapter extends BaseAdapter {
    ImageDealUtil dealUtil = new ImageDealUtil();
    ImageLoader imageLoader = ImageLoader.getInstance();
    private String avatarUrlPrefix;
    Context context;
    List<DetailInfo.ResultInfo> items;
    String postId;
    RequestQueue requestQueue;
    String themeId;
    String topicId;
    /**
     * userId and userName are the shared hand-off between NameSelectListener and
     * AuthorUpdateRequest.getParams; a later selection overwrites both before any earlier request
     * has read them.
     */
    String userId;
    String userName;

    class ViewHolder {
        private ImageView avatarView;
        public TextView nameView;

        ViewHolder() {
        }
    }

    public SupportAdapter(Context cxt, RequestQueue requestQueue, String topic, String theme, String post, List<DetailInfo.ResultInfo> items, String avatarBaseUrl) {
        context = cxt;
        topicId = topic;
        themeId = theme;
        postId = post;
        this.items = items;
        this.requestQueue = requestQueue;
        avatarUrlPrefix = avatarBaseUrl;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A view is inflated only when there is none to recycle; the holder stored as the tag
        // saves the findViewById lookups on reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_support, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_support_name);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.img_item_support);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            holder.nameView.setText(dealUtil.decodeBase64(items.get(position).getUsnm()));
            // The avatar URL is the prefix plus "av", the user id and ".jpg"; for user id 42 that
            // is the prefix followed by av42.jpg.
            imageLoader.displayImage(avatarUrlPrefix + "av" + items.get(position).getUsid() + ".jpg", holder.avatarView, UserSession.displayOptions);
            // A new listener on every bind keeps a recycled view tied to its current position and
            // holder.
            holder.avatarView.setOnClickListener(new AvatarClickListener(this, position, holder));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * The tag allows requestQueue.cancelAll("UpdataPostPraiseAuthor") to cancel pending updates.
     */
    public void sendAuthorUpdate() {
        // Each call queues a fresh request. Replies reach only the print-only listeners, so the
        // list keeps the name already shown whatever the server answers.
        AuthorUpdateRequest uploadRequest = new AuthorUpdateRequest(this, Request.Method.POST, UserSession.praiseAuthorUrl, new AuthorNameUpdateListener(this), new AuthorNameErrorListener(this));
        uploadRequest.setTag("UpdataPostPraiseAuthor");
        requestQueue.add(uploadRequest);
    }
}
