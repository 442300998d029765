/*
 * Opens the collect screen for the current image, or the login screen when no user is signed in.
 * For a fresh result (fromType 0) it builds a single Info from the result file name. Otherwise it
 * reads one Info per entry from an XML file saved beside the image. Each path passes the list as
 * "infos" together with "userId".
 */
package com.garvenor.community.main.Ui;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.garvenor.community.TJUtils.LoginActivity;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.tjxmlutil.OperationXML;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.utils.invoke.ActivityClassUtil;
import com.welrodor.xcommon.utils.ImageSaver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CollectShareClickListener implements View.OnClickListener {
    final ShareActivity activity;

    CollectShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.userId != null) {
            // fromType 0 takes the title and type from the file name itself, with no file read.
            if (activity.fromType == 0) {

                String imgType;
                String fileName;
                // Example: "rgbaabc.jpg" becomes "abc.jpg", so the title below is "abc" and the
                // type is 0. A name with no dot makes substring throw.
                imgType = activity.resultName.replace("rgba", "");
                // The second Info argument is 0 for .jpg names and 1 for anything else, so a .png
                // name gives 1.
                if (activity.resultName.contains(".jpg")) {
                    fileName = "0";
                } else {
                    fileName = "1";
                }
                activity.info = new Info(imgType.substring(0, imgType.indexOf(".")), Integer.parseInt(fileName));
                List<Info> list = new ArrayList<>();
                list.add(activity.info);
                Intent intent = new Intent(activity,
                        ActivityClassUtil.getCollectMTActivity());
                intent.putParcelableArrayListExtra("infos",
                        (ArrayList<? extends Parcelable>) list);
                intent.putExtra("userId", UserSession.userId);
                activity.startActivity(intent);
            } else {
                ArrayList<Map<String, String>> listMap = null;
                try {
                    if (activity.resultName.contains(".jpg")) {
                        // The XML sits in the save directory under the image name with its
                        // extension changed to .xml, for example abc.jpg becomes abc.xml.
                        listMap = OperationXML.parserXML(ImageSaver.getSaveDir(activity) + activity.resultName.replace(".jpg", ".xml"));
                    } else {
                        listMap = OperationXML.parserXML(ImageSaver.getSaveDir(activity) + activity.resultName.replace(".png", ".xml"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A missing or unreadable XML leaves listMap null, and the click does nothing
                // more.
                if (listMap == null) return;
                List<Info> list = new ArrayList<Info>();
                for (int i = 0; i < listMap.size(); i++) {
                    // Each entry needs a "title" and an integer "imageType". After the loop,
                    // activity.info holds the last entry.
                    activity.info = new Info(listMap.get(i).get("title"), Integer.parseInt(listMap.get(i).get("imageType")));
                    list.add(activity.info);
                }

                Intent intent = new Intent(activity,
                        ActivityClassUtil.getCollectMTActivity());
                intent.putParcelableArrayListExtra("infos",
                        (ArrayList<? extends Parcelable>) list);
                intent.putExtra("userId", UserSession.userId);
                activity.startActivity(intent);
            }

        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
