/*
 * Binds the replies under one theme to list rows and tracks the current user's likes in a local
 * support table. getView fills each row, reads the support table to pick the like icon and
 * attaches click listeners that share this adapter's package-visible fields. The like listener
 * sets status and uploadStatus and then calls recordPraise, which writes the support row and the
 * user's topic entry. The author callback fills authorId, postId and authorName before calling
 * sendUpdateAuthorRequest. Both send methods queue Volley POST requests.
 */
package com.garvenor.community.TJBasePage.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.garvenor.community.R;
import com.garvenor.community.TJBasePage.Ui.ThemereplyActivity;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.MyTopicDao;
import com.garvenor.community.TJUtils.SupportDao;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.DetailInfo;
import com.garvenor.community.TJUtils.model.MyTopic;
import com.garvenor.community.TJUtils.model.Support;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrodor.xcommon.tjbitmap.Info;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ThemeReplyAdapter extends BaseAdapter {

    /**
     * Created in getView, and recordPraise uses it, so a row must have been bound before a like is
     * recorded.
     */
    private MyTopicDao topicDao;
    List<DetailInfo.ResultInfo> results;
    ThemereplyActivity activity;
    private String avatarBaseUrl;
    String imageBaseUrl;
    String topicId;
    String themeId;
    String topicTitle;
    Info imageInfo;
    String subTitle;
    SupportDao supportDao;
    String praiseFlag;
    /**
     * status and uploadStatus are set by the like listener just before recordPraise copies them
     * into the new support entry.
     */
    int status;
    int uploadStatus;
    String postId;
    String authorId;
    String authorName;
    /**
     * JSON of the user's pending likes for this theme, rebuilt by each like click; it starts empty
     * so it is an empty string rather than null before the first click.
     */
    String praisePostData = "";
    String praiseReplyStatus;
    RequestQueue requestQueue;

    ImageDealUtil dealUtil = new ImageDealUtil();
    ImageLoader imageLoader = ImageLoader.getInstance();

    public ThemeReplyAdapter(ThemereplyActivity activity, RequestQueue requestQueue, List<DetailInfo.ResultInfo> results, String imageBaseUrl, String avatarBaseUrl
            , String topicId, String themeId, String topicTitle, String subTitle) {
        this.activity = activity;
        this.requestQueue = requestQueue;
        this.results = results;
        this.imageBaseUrl = imageBaseUrl;
        this.avatarBaseUrl = avatarBaseUrl;
        this.topicId = topicId;
        this.themeId = themeId;
        this.topicTitle = topicTitle;
        this.subTitle = subTitle;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public Object getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        // New DAOs are made on every bind. The support DAO is closed in the finally block below
        // even when binding throws, and the topic DAO is kept for recordPraise.
        supportDao = new SupportDao(activity);
        topicDao = new MyTopicDao(activity);

        final ThemeReplyViewHolder holder;

        if (convertView == null) {

            holder = new ThemeReplyViewHolder();

            convertView = View.inflate(activity, R.layout.item_themereply, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.img_item_themereply_icon);
            holder.picture = (ImageView) convertView.findViewById(R.id.img_item_themereply_picture);
            holder.picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.likeIcon = (ImageView) convertView.findViewById(R.id.img_item_themereply_like);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_item_themereply_name);
            holder.commentText = (TextView) convertView.findViewById(R.id.tv_item_themereply_comment);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_item_themereply_time);
            holder.messageText = (TextView) convertView.findViewById(R.id.tv_item_themereply_message);
            holder.copyIcon = (ImageView) convertView.findViewById(R.id.img_item_themereply_copy);
            holder.likeCountText = (TextView) convertView.findViewById(R.id.tv_item_themereply_like);
            holder.likeLayout = (LinearLayout) convertView.findViewById(R.id.llayout_item_themereply_like);

            convertView.setTag(holder);

        } else {

            holder = (ThemeReplyViewHolder) convertView.getTag();

        }

        try {

            holder.nameText.setText(dealUtil.decodeBase64(results.get(position).getUsnm()));

            holder.commentText.setText(results.get(position).getNmry());

            String time = results.get(position).getTmrs();

            // Same seconds-to-date conversion as the comment list: tmrs is multiplied by 1000 to
            // get milliseconds.
            String s = new SimpleDateFormat("yyyy-MM-dd").format(new Date(1000L * Long.parseLong(time)));

            holder.timeText.setText(s);

            //显示点赞数目
            holder.likeCountText.setText(results.get(position).getNmpr());

            holder.messageText.setText(dealUtil.decodeBase64(results.get(position).getText()));

            // An empty file name means the reply has no picture, so the copy icon is hidden;
            // otherwise stsh "0" selects the uncopied icon and any other value selects the copied
            // one.
            if (results.get(position).getFile().equals("")) {

                holder.copyIcon.setVisibility(View.GONE);

            } else {

                holder.copyIcon.setVisibility(View.VISIBLE);

                if (results.get(position).stsh.equals("0")) {

                    holder.copyIcon.setBackgroundResource(R.drawable.themereply_uncopy);

                } else {

                    holder.copyIcon.setBackgroundResource(R.drawable.themereply_copy);

                }

            }

            //从support表中查询是否已经点赞
            String querySentence = "Select * from tbl_support where socialID =" + Integer.valueOf(topicId) + " and userID = " +
                    UserSession.userId + " and themeID = " + Integer.valueOf(themeId) + " and commentID = " +
                    Integer.valueOf(results.get(position).getPtid());
            // The lookup keys on topic, user, theme and post ID; Integer.valueOf throws on a
            // non-numeric ID, and the catch below then ends binding for this row.
            List<Support> supports = supportDao.query(querySentence);

            // Only the first matching row is read: status 0 or no row shows the unliked icon, and
            // any other status shows the liked one.
            if (supports.size() != 0) {

                if (supports.get(0).status == 0) {

                    holder.likeIcon.setBackgroundResource(R.drawable.themereply_unlike);

                } else {

                    holder.likeIcon.setBackgroundResource(R.drawable.themereply_like);

                }

            } else {

                holder.likeIcon.setBackgroundResource(R.drawable.themereply_unlike);

            }

            if (!results.get(position).getFile().equals("")) {

                holder.picture.setVisibility(View.VISIBLE);

                imageLoader.displayImage(imageBaseUrl + results.get(position).getFile(), holder.picture, UserSession.imageOptions);

            } else {

                holder.picture.setVisibility(View.GONE);

            }

            // The avatar URL is avatarBaseUrl + "av" + user ID + ".jpg", so user 42 gives
            // "av42.jpg" under that base.
            imageLoader.displayImage(avatarBaseUrl + "av" + results.get(position).getUsid() + ".jpg", holder.icon, UserSession.avatarOptions);

            //为回复作者弹窗添加点击事件
            holder.icon.setOnClickListener(new ReplyAuthorClickListener(this, position, holder));

            //为点赞添加点击事件
            holder.likeLayout.setOnClickListener(new ThemeReplyLikeClickListener(this, position, holder));

            // Listeners are created anew on each bind so they carry this row's position, and
            // setting them replaces whatever a recycled view had.
            holder.copyIcon.setOnClickListener(new LayerOnClickListener(this, position));

            holder.commentText.setOnClickListener(new OpenCommentOnClickListener(this, position));

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            supportDao.close();
        }

        return convertView;
    }

    /**
     * Records a like for the row at position in the support table and marks the topic in the
     * user's own-topic table. It needs supportDao open, topicDao set by an earlier getView, and
     * status and uploadStatus already set by the caller.
     */
    public void recordPraise(int position) {

        String querySentence = "Select * from tbl_support where userID =" + Integer.valueOf(UserSession.userId)
                + " and socialID =" + Integer.valueOf(topicId) + " and themeID = " +
                Integer.valueOf(themeId) + " and commentID = " + Integer.valueOf(results.get(position).getPtid());

        // The image name is the part after the last "/": "a/b/c.jpg" gives index 3 and "c.jpg".
        // With no slash, lastIndexOf is -1 and the whole name is kept; an empty file yields "".
        int index = results.get(position).getFile().lastIndexOf("/");

        String imageName = "";

        imageName = results.get(position).getFile().substring(index + 1, results.get(position).getFile().length());

        // Existing matches are read and a new entry is appended, built from this reply and the
        // adapter's current uploadStatus and status; the whole list then goes to replaceAll.
        List<Support> supports = supportDao.query(querySentence);

        supports.add(new Support(Integer.valueOf(UserSession.userId), Integer.valueOf(topicId), Integer.valueOf(themeId),
                Integer.valueOf(results.get(position).getPtid()), Integer.valueOf(results.get(position).getUsid()),
                imageName, results.get(position).getText(), Long.valueOf(results.get(position).getTmrs()), Integer.valueOf(uploadStatus), Integer.valueOf(status)));

        supportDao.replaceAll(supports);

        //从MyTopic表中查询对应的话题，如果有则更新其uploadStatus，如果没有则复制话题到MyTopic表中
        List<MyTopic> myTopics = new ArrayList<>();

        String querySentence1 = "Select * from tbl_owntopic where userID = " + UserSession.userId + " and   socialID =" + Integer.valueOf(topicId);

        List<MyTopic> myTopics1 = topicDao.query(querySentence1);

        // An existing topic row is updated, using only the first match. With hide 0 its upStatus
        // is kept and uploadStatus is set to 1; with any other hide value it is unhidden. Both
        // cases stamp modifyTime in seconds.
        if (myTopics1.size() != 0) {

            if (myTopics1.get(0).hide == 0) {

                MyTopic topic = new MyTopic();

                topic.modifyTime = System.currentTimeMillis() / 1000;

                topic.uploadStatus = 1;

                topic.upStatus = myTopics1.get(0).upStatus;

                topic.socialID = myTopics1.get(0).socialID;

                topicDao.updateUpStatus(topic);

            } else {

                MyTopic topic = new MyTopic();

                topic.modifyTime = System.currentTimeMillis() / 1000;

                topic.uploadStatus = 1;

                topic.hide = 0;

                topic.socialID = myTopics1.get(0).socialID;

                topicDao.updateHide(topic);

            }

        } else {

            // With no row yet, a new entry gets the topic title and a logo URL built from the
            // numeric topic ID: topicId "12" gives imageBaseUrl + "tp_12/tp12_logo.jpg".
            myTopics.add(new MyTopic(Integer.parseInt(UserSession.userId), Integer.parseInt(topicId), topicTitle,
                    0, imageBaseUrl + "tp_" + Integer.valueOf(topicId) + "/tp" + Integer.valueOf(topicId) + "_logo.jpg",
                    0, System.currentTimeMillis() / 1000, 0, 0, 0));

            topicDao.replaceAll(myTopics);

        }

    }

    /**
     * Queues a POST to the praise group URL, with responses going to SupportResponseListener and
     * PraiseErrorListener; the tag lets the queue cancel it through cancelAll.
     */
    public void sendPraiseRequest() {

        StringRequest request = new PraiseRequest(this, Request.Method.POST, UserSession.praisePostGroupUrl,
                new SupportResponseListener(this), new PraiseErrorListener(this));

        request.setTag("getpraisepostgroup");

        requestQueue.add(request);
    }

    //发送修改图片作者列表的请求
    public void sendUpdateAuthorRequest() {

        StringRequest request = new PostAuthorRequest(this, Request.Method.POST, UserSession.updatePostAuthorUrl,
                new NameUpdateListener(this), new NameUpdateErrorListener(this));

        request.setTag("UpdatePostAuthor");

        requestQueue.add(request);
    }

    /**
     * Returns the JSON built by the last like click, or the empty string if there has been none.
     */
    public String getPraisePostData() {
        return praisePostData;
    }

    class ThemeReplyViewHolder {

        public ImageView icon;
        public ImageView picture;
        public ImageView likeIcon;
        public TextView nameText;
        public TextView commentText;
        public ImageView copyIcon;
        public TextView timeText;
        public TextView messageText;
        public TextView likeCountText;
        public LinearLayout likeLayout;

    }

}
