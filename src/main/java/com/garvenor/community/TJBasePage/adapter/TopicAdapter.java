/*
 * Shows a grid of topic images, each with its author's decoded name and a copy button whose icon
 * follows the stsh flag. Each cell's picture is sized as a square of half the screen width, less a
 * fixed margin. Tapping the copy button goes to TopicShareClickListener, which reads topics,
 * userId and imageBaseUrl from this adapter.
 */
package com.garvenor.community.TJBasePage.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvenor.community.R;
import com.garvenor.community.TJBasePage.Ui.TopicActivity;
import com.welrodor.xcommon.utils.ImageSaver;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.TopicInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TopicAdapter extends BaseAdapter {

    List<TopicInfo.TopicResult> topics;
    TopicActivity activity;
    ImageDealUtil dealUtil = new ImageDealUtil();
    ImageLoader imageLoader = ImageLoader.getInstance();
    String imageBaseUrl;
    String userId;
    private int screenWidth;

    public TopicAdapter(TopicActivity activity, String userId,List<TopicInfo.TopicResult> topics, String imageBaseUrl) {
        this.activity = activity;
        this.topics = topics;
        this.userId = userId;
        this.imageBaseUrl = imageBaseUrl;
        // The screen width in pixels is read once here, and every cell size in getView is derived
        // from it.
        screenWidth = ((WindowManager) activity.getSystemService(activity.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        TopicViewHolder holder = null;

        if (convertView == null) {

            holder = new TopicViewHolder();

            convertView = View.inflate(activity, R.layout.gv_choice, null);

            holder.picture = (ImageView) convertView.findViewById(R.id.img_gridview_choice);
            holder.copyButton = (ImageView) convertView.findViewById(R.id.img_gridview_change);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_gridview_name);

            convertView.setTag(holder);

        } else {

            holder = (TopicViewHolder) convertView.getTag();

        }

        try {

            ViewGroup.LayoutParams params = holder.picture.getLayoutParams();
            // Both sides are (screenWidth - dpToPx(29)) / 2 with integer division: on a 1080-pixel
            // screen where 29dp is 87 pixels, this gives 993 / 2 = 496 pixels.
            params.width = (screenWidth - ImageSaver.dpToPx(activity, 29.0F)) / 2;
            params.height = (screenWidth - ImageSaver.dpToPx(activity, 29.0F)) / 2;
            holder.picture.setLayoutParams(params);

            imageLoader.displayImage(imageBaseUrl + topics.get(position).getFile(), holder.picture,UserSession.imageOptions);

            holder.nameText.setText("作者：" + dealUtil.decodeBase64(topics.get(position).getUsnm()));

            // stsh "0" shows the uncopied icon and any other value shows the copied one; a null
            // stsh throws here and is caught below.
            if(topics.get(position).stsh.equals("0")){

                holder.copyButton.setBackgroundResource(R.drawable.topic_uncopy);

            }else{

                holder.copyButton.setBackgroundResource(R.drawable.topic_copy);

            }

            // Set again on every bind so a recycled cell carries the position it now shows.
            holder.copyButton.setOnClickListener(new TopicShareClickListener(this,position));


        }catch (Exception e){

            // Any failure is only printed, and the cell is still returned with whatever it had
            // been given so far.
            e.printStackTrace();

        }


        return convertView;
    }

    class TopicViewHolder {

        public ImageView picture;
        public ImageView copyButton;
        public TextView nameText;

    }

}
