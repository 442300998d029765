/*
 * Binds a theme's replies to list rows. Each row shows the author's decoded name and avatar, the
 * reply date, comment and like counts, the text, an optional picture and a copy icon. The like
 * icon comes from this user's record in the local like table, queried per row through a SupportDao
 * that every getView call opens and closes. Taps go to listeners that read the adapter's package
 * fields: the comment count opens the comment screen for that reply, while the like area and the
 * copy icon open the login screen.
 */
package com.garvenor.community.TJBasePage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.garvenor.community.R;
import com.garvenor.community.TJBasePage.model.ThemeInfo;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.MyTopicDao;
import com.garvenor.community.TJUtils.SupportDao;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.Support;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ThemeReplyAdapter2 extends BaseAdapter {
    private String pendingText = "";
    ImageDealUtil dealUtil = new ImageDealUtil();
    /**
     * Both DAOs are replaced on every getView call and closed in its finally block, so between
     * binds they hold closed DAOs and must not be used outside getView.
     */
    private SupportDao supportDb;
    private MyTopicDao commentDb;
    ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Base for reply pictures; the last path segment of each reply's image URL is appended to it.
     */
    private String imageUrlPrefix;
    private String unusedFirst;
    private int unusedFirstIndex;
    private String unusedSecond;
    private int unusedSecondIndex;
    private String unusedThird;
    private String unusedFourth;
    private String unusedFifth;
    private String avatarUrlPrefix;
    /**
     * These package fields are read by ReplyClickListener, LikeLoginClickListener and
     * CopyLoginClickListener when a row is tapped.
     */
    Context context;
    List<ThemeInfo> items;
    String themeId;
    String themeAuthorId;
    String topicId;
    String topicName;
    RequestQueue requestQueue;

    /**
     * Caches a row's child views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    class ViewHolder {
        public TextView commentView;
        public ImageView copyView;
        public ImageView likeView;
        public LinearLayout likeLayout;
        public TextView likeCountView;
        public TextView messageView;
        public TextView nameView;
        public ImageView pictureView;
        public TextView timeView;
        public ImageView themeIcon;

        ViewHolder() {
        }
    }

    public ThemeReplyAdapter2(Context cxt, RequestQueue requestQueue, List<ThemeInfo> items, String imageBaseUrl, String avatarBaseUrl, String topicId, String themeId, String topicName, String themeAuthorId) {
        context = cxt;
        this.requestQueue = requestQueue;
        this.items = items;
        imageUrlPrefix = imageBaseUrl;
        avatarUrlPrefix = avatarBaseUrl;
        this.topicId = topicId;
        this.themeId = themeId;
        this.topicName = topicName;
        this.themeAuthorId = themeAuthorId;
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
        // A DAO pair is opened on every bind, including for recycled rows, and the finally block
        // closes both whatever happens in between.
        supportDb = new SupportDao(context);
        commentDb = new MyTopicDao(context);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_themereply, null);
            holder.themeIcon = (ImageView) convertView.findViewById(R.id.img_item_themereply_icon);
            holder.pictureView = (ImageView) convertView.findViewById(R.id.img_item_themereply_picture);
            holder.likeView = (ImageView) convertView.findViewById(R.id.img_item_themereply_like);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_themereply_name);
            holder.commentView = (TextView) convertView.findViewById(R.id.tv_item_themereply_comment);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_item_themereply_time);
            holder.messageView = (TextView) convertView.findViewById(R.id.tv_item_themereply_message);
            holder.likeCountView = (TextView) convertView.findViewById(R.id.tv_item_themereply_like);
            holder.copyView = (ImageView) convertView.findViewById(R.id.img_item_themereply_copy);
            holder.likeLayout = (LinearLayout) convertView.findViewById(R.id.llayout_item_themereply_like);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            holder.nameView.setText(dealUtil.decodeBase64(items.get(position).userName));
            holder.commentView.setText("" + items.get(position).commentNum);
            // timeNum is turned into text, parsed as a long and multiplied by 1000 because Date
            // takes milliseconds; 90 seconds gives 90000 ms. Only the date part is shown.
            holder.timeView.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(items.get(position).timeNum + "") * 1000)));
            holder.likeCountView.setText("" + items.get(position).supportNum);
            holder.messageView.setText(items.get(position).contentText);
            // The copy icon shows only when the image URL contains "or."; visibility is set on
            // both branches because a recycled row keeps the previous row's state.
            if (items.get(position).contentImageUrl.contains("or.")) {
                holder.copyView.setVisibility(View.VISIBLE);
            } else {
                holder.copyView.setVisibility(View.GONE);
            }
            // Looks up this user's like record for the reply. With no matching record, the
            // unliked icon is shown.
            List<Support> list = supportDb.query("Select * from tbl_support where socialID =" + Integer.valueOf(topicId) + " and userID = " + UserSession.userId + " and themeID = " + Integer.valueOf(themeId) + " and commentID = " + items.get(position).commentId.intValue());
            // Only the first matching record is checked: status 0 shows the unliked icon and any
            // other status shows the liked one.
            if (list.size() != 0) {
                if (list.get(0).status.intValue() == 0) {
                    holder.likeView.setBackgroundResource(R.drawable.themereply_unlike);
                } else {
                    holder.likeView.setBackgroundResource(R.drawable.themereply_like);
                }
            } else {
                holder.likeView.setBackgroundResource(R.drawable.themereply_unlike);
            }
            // The picture name is the text after the last "/". For example "img/a.jpg" gives
            // "a.jpg". A URL ending in "/" gives an empty name, which hides the picture. A URL
            // with no "/" gives index -1, so the whole string is used.
            int n = items.get(position).contentImageUrl.lastIndexOf("/");
            String substring = items.get(position).contentImageUrl.substring(n + 1, items.get(position).contentImageUrl.length());
            if (substring.equals("")) {
                holder.pictureView.setVisibility(View.GONE);
            } else {
                holder.pictureView.setVisibility(View.VISIBLE);
                imageLoader.displayImage(imageUrlPrefix + substring, holder.pictureView, UserSession.displayOptions);
            }
            // The avatar URL is the avatar prefix plus "av", the user id and ".jpg", so user 42
            // loads av42.jpg under that prefix.
            imageLoader.displayImage(avatarUrlPrefix + "av" + items.get(position).userId + ".jpg", holder.themeIcon, UserSession.displayOptions);
            // New listeners on each bind keep a recycled row pointing at its current position.
            holder.commentView.setOnClickListener(new ReplyClickListener(this, position));
            holder.likeLayout.setOnClickListener(new LikeLoginClickListener(this));
            holder.copyView.setOnClickListener(new CopyLoginClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            supportDb.close();
            commentDb.close();
        }
        return convertView;
    }
}
