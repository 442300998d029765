/*
 * Binds a list of topic comments to ListView rows, each showing the commenter's decoded name
 * followed by the decoded comment text, plus the post date. Rows are inflated once and then reused
 * through a view holder kept in the view's tag. The name and the text both pass through the same
 * Base64 decoder before display.
 */
package com.garvenor.community.TJBasePage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garvenor.community.R;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.model.TopicInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

    private String baseUrl;
    private String subject;
    private List<TopicInfo.TopicResult> comments;
    private Context context;
    ImageDealUtil dealUtil = new ImageDealUtil();
    ImageLoader imageLoader = ImageLoader.getInstance();

    public CommentAdapter(Context context, List<TopicInfo.TopicResult> comments,String baseUrl) {
        this.context = context;
        this.comments = comments;
        this.baseUrl = baseUrl;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommentViewHolder holder = null;

        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are cached in a holder; otherwise the holder stored in the tag is reused.
        if (convertView == null) {

            holder = new CommentViewHolder();

            convertView = View.inflate(context, R.layout.lv_comment, null);

            holder.nameText = (TextView) convertView.findViewById(R.id.tv_item_comment_name);

            holder.timeText = (TextView) convertView.findViewById(R.id.tv_item_comment_time);

            convertView.setTag(holder);

        } else {

            holder = (CommentViewHolder) convertView.getTag();

        }

        try {

            // Builds "name：text" and colors from the end of the name to the end of the string:
            // with name "Ann" and text "hi" the string is "Ann：hi", start is 3 and end is 3+2+1=6,
            // so the span covers "：hi" and leaves the name in its default color.
            holder.nameText.setText(highlightRange(dealUtil.decodeBase64(comments.get(position).getUsnm()) + "：" +
                            dealUtil.decodeBase64(comments.get(position).getText()),dealUtil.decodeBase64(comments.get(position).getUsnm()).length(),
                    dealUtil.decodeBase64(comments.get(position).getUsnm()).length() + dealUtil.decodeBase64(comments.get(position).getText()).length() + 1));

            String time = comments.get(position).getTmrs();

            // tmrs holds seconds since the epoch, so times 1000 gives milliseconds; "86400"
            // becomes one day after the epoch, formatted in the device's default time zone.
            String s = new SimpleDateFormat("yyyy-MM-dd").format(new Date(1000L * Long.parseLong(time)));

            holder.timeText.setText(s);

        } catch (Exception e) {

            // A non-numeric tmrs or a decoding failure lands here; views set before the failure
            // keep their new text, and the rest keep what the reused row showed.
            e.printStackTrace();

        }

        return convertView;

    }

    /**
     * start is inclusive and end exclusive. Both must lie within text or setSpan throws.
     */
    private SpannableString highlightRange(String text, int start, int end) {
        SpannableString spanText = new SpannableString(text);
        final ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
        spanText.setSpan(colorSpan, start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    class CommentViewHolder {

        public TextView nameText;
        public TextView timeText;

    }

}
