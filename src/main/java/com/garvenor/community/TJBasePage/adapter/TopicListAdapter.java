/*
 * Lists topics, each with a name and an icon, and marks the selected one with a check image. A row
 * is marked when its topic id equals selectedTopicId or, failing that, when its position equals
 * selectedIndex.
 */
package com.garvenor.community.TJBasePage.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvenor.community.R;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.IndexBanner;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TopicListAdapter extends BaseAdapter {
    ImageLoader imageLoader = ImageLoader.getInstance();
    private Context context;
    private String imageUrlPrefix;
    /**
     * Starts at -1, which matches no position, so at first only the id comparison can mark a row.
     */
    private int selectedIndex = -1;
    private String selectedTopicId;
    private List<IndexBanner.ResultInfo> topics;

    class ViewHolder {
        public ImageView chooseMark;
        public ImageView icon;
        public TextView nameView;

        ViewHolder() {
        }
    }

    public TopicListAdapter(Context cxt, List<IndexBanner.ResultInfo> topics, String imageUrlPrefix, String selectedTopicId) {
        context = cxt;
        this.topics = topics;
        this.selectedTopicId = selectedTopicId;
        this.imageUrlPrefix = imageUrlPrefix;
    }

    /**
     * Affects only rows bound after the call; rows already on screen keep their old mark until the
     * list binds them again.
     */
    public void setSelectedTopicId(String selectedTopicId) {
        this.selectedTopicId = selectedTopicId;
    }

    public int getCount() {
        return topics.size();
    }

    public Object getItem(int position) {
        return topics.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.lv_moretopic, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.img_moretopic_icon);
            holder.chooseMark = (ImageView) convertView.findViewById(R.id.img_moretopic_choose);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_moretopic_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An id match takes priority over the index; when selectedTopicId is null, equals returns
        // false for every row and only the index test applies.
        if (topics.get(position).getTpid().equals(selectedTopicId)) {
            holder.chooseMark.setVisibility(View.VISIBLE);
        } else {
            try {
                if (position == selectedIndex) {
                    holder.chooseMark.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the mark's space in the layout; the mark is set on every
                    // path because a recycled row keeps the previous row's visibility.
                    holder.chooseMark.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.nameView.setText(topics.get(position).getName());
        // The icon URL is the prefix with the topic's file name appended directly; no separator is
        // added.
        imageLoader.displayImage(imageUrlPrefix + topics.get(position).getFile(), holder.icon, UserSession.displayOptions);
        return convertView;
    }
}
