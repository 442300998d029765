/*
 * Grid adapter that shows each MyMT item as an image read from the save directory, with a
 * selection marker whose visibility follows choiceMode. getItem and getFileNameAt both return the
 * item's file name. setChoiceMode and setItems refresh the grid through notifyDataSetChanged.
 */
package com.garvenor.tool.module.material.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garvenor.tool.R;
import com.garvenor.tool.module.material.myMT.model.MyMT;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.welrodor.xcommon.utils.ImageSaver;
import com.welrodor.xcommon.utils.ImageLoadOptions;

import java.util.List;

public class MyMTGridAdapter extends BaseAdapter {

    String TAG = "MyMTGridViewAdapter";
    // 选择模式决定是否显示选中标记
    int choiceMode = 0;
    List<MyMT> items;
    Context context;

    public MyMTGridAdapter(Context context, List<MyMT> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public Object getItem(int position) {
        // Returns the file name String, not the MyMT, so callers cast the result to String.
        return getFileNameAt(position);
    }

    public int getChoiceMode() {
        return choiceMode;
    }

    public void setChoiceMode(int choiceMode) {
        this.choiceMode = choiceMode;
        notifyDataSetChanged();
    }

    public void setItems(List<MyMT> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // items must be non-null, since size is called on it directly.
        return items.size();
    }

    public String getFileNameAt(int position) {
        return items.get(position).getFileName();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new layout is inflated on every call and convertView is not used, so the marker always
        // starts from its visibility in the layout.
        RelativeLayout layout = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.item_my_mt_grid,null);
        ImageView imageView = (ImageView)layout.findViewById(R.id.imageView);
        ImageLoader.getInstance().displayImage("file://"
                        + ImageSaver.getSaveDir(context) + ImageSaver.getSaveName(getFileNameAt(position)),
                new ImageViewAware(imageView), ImageLoadOptions.getDisplayOptions(), ImageLoadOptions.getTargetSize(), null, null);

        ImageView choiceView = (ImageView)layout.findViewById(R.id.choice);
        // Modes 0 and 3 hide the marker and mode 2 shows it, while any other value, such as 1,
        // keeps the layout's own visibility.
        if(choiceMode == 0)
            choiceView.setVisibility(View.INVISIBLE);
        else if(choiceMode == 2)
            choiceView.setVisibility(View.VISIBLE);
        else if(choiceMode == 3)
            choiceView.setVisibility(View.INVISIBLE);
        return layout;
    }

}
