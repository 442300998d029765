/*
 * Files the Info items picked in CollectMTActivity into the group the user taps, then removes
 * those items from the screen. Each selected Info becomes a MyMT stamped with the group title and
 * a file name built from its meta name. The batch is saved through the activity's myMTManager
 * before the groups are refreshed. The saved items then leave activity.infos. If none remain the
 * activity finishes; otherwise every remaining item is selected again and the icon row is rebuilt
 * with toggles that add or remove an item from otherInfos.
 */
package com.garvenor.tool.module.material.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.garvenor.tool.R;
import com.garvenor.tool.module.material.myMT.model.MyMT;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;
import com.welrodor.xcommon.utils.ImageSaver;

import java.util.ArrayList;
import java.util.List;

class CollectItemClickListener implements AdapterView.OnItemClickListener {
    final CollectMTActivity activity;

    CollectItemClickListener(CollectMTActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // With nothing selected only a toast is shown and nothing is saved.
        if (activity.otherInfos.size() == 0) {
            Toast.makeText(activity, "请选择素材", Toast.LENGTH_SHORT).show();
        } else {
            // getGroupTitle returns an empty string for the 全部 row and for an index past its
            // titles list, so those items get an empty group name.
            String groupName = activity.groupAdapter.getGroupTitle(position);
            List<MyMT> mts = new ArrayList<>();
            for (Info info : activity.otherInfos) {
                TJBitmap tjBitmap = new TJBitmap(info);
                tjBitmap.setUserIds(activity.userId, activity.userId);
                String name = tjBitmap.getMeta().getName();
                MyMT mt = new MyMT();
                mt.updateTime();
                mt.setGroupName(groupName);
                // Types 0 and 1 keep their own extension, jpg or png. Type 2 is stored as type 1
                // and its bitmap is written now as a PNG under the same name, so meta name abc
                // gives file rgbaabc.png. Any other type gets no file name or type.
                switch (info.getType()) {
                    case 0:
                        mt.setFileName("rgba" + name + ".jpg");
                        mt.setType("0");
                        break;
                    case 1:
                        mt.setFileName("rgba" + name + ".png");
                        mt.setType("1");
                        break;
                    case 2:
                        mt.setFileName("rgba" + name + ".png");
                        mt.setType("1");
                        Bitmap bitmap = tjBitmap.getBitmap();
                        ImageSaver.savePng(activity.getApplicationContext(), bitmap, "rgba" + name);
                        break;
                }
                mts.add(mt);
            }
            activity.myMTManager.saveMyMts(mts);
            activity.refreshGroups();
            Toast.makeText(activity, "已下载至本地素材", Toast.LENGTH_SHORT).show();
            // Removal comes after the save, so the items just filed are no longer offered.
            for (Info info : activity.otherInfos) {
                activity.infos.remove(info);
            }
            if (activity.infos.size() == 0) {
                activity.finish();
            } else {
                // otherInfos is refilled with every remaining item, so the next group tap saves
                // them all unless some are toggled off first.
                activity.otherInfos.clear();
                for (Info info : activity.infos) {
                    activity.otherInfos.add(info);
                }
                activity.collectionLayout.removeAllViews();
                for (int i = 0; i < activity.infos.size(); i++) {
                    TJBitmap tjBitmap = new TJBitmap(activity.getApplicationContext(), activity.infos.get(i));
                    View v = activity.getLayoutInflater().inflate(R.layout.item_collection_icon, null);
                    final ImageView collectionImageView = v.findViewById(R.id.collectionIageView);
                    collectionImageView.setImageBitmap(tjBitmap.getBitmap());
                    activity.collectionLayout.addView(v);
                    final View choiceView = v.findViewById(R.id.choice);
                    final Info info = activity.infos.get(i);
                    v.setOnClickListener(new ItemToggleListener(this, info, choiceView));
                }
            }
        }
    }
}
