/*
 * Click handler that parses the fixed XML in the cache tool folder, appends the image file names
 * it lists to the activity's stringList, and prints that list. Any exception is only printed, and
 * names added before it stay in stringList.
 */
package com.garvenor.community.tjxmlutil;

import android.view.View;

import java.util.List;
import java.util.Map;

class ParseImageListClickListener implements View.OnClickListener {
    final MainActivity2 mainActivity;

    ParseImageListClickListener(MainActivity2 mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            List<Map<String, String>> list = mainActivity.xmlOperation.parserXML(mainActivity.cacheDir + "/tool/1469282608229c1000116m1000116.xml");
            List<Map<String, String>> list1 = mainActivity.xmlOperation.parserXML(mainActivity.cacheDir + "/tool/1469282608229c1000116m1000116.xml");
            // imageType 为0是jpg，为1是png，其他情况还需要一张mask图
            for (int i = 0; i < list1.size(); i++) {
                // The names follow the transfer-list rules but have no save-dir prefix; for
                // example, title b with imageType 2 adds rgbab.jpg and maskb.jpg.
                if ((list1.get(i).get("imageType")).equals("0")) {
                    // stringList is never cleared here, so each click appends the same names
                    // again.
                    mainActivity.stringList.add("rgba" + list1.get(i).get("title") + ".jpg");
                } else if ((list1.get(i).get("imageType")).equals("1")) {
                    mainActivity.stringList.add("rgba" + list1.get(i).get("title") + ".png");
                } else {
                    mainActivity.stringList.add("rgba" + list1.get(i).get("title") + ".jpg");
                    mainActivity.stringList.add("mask" + list1.get(i).get("title") + ".jpg");
                }
            }
            System.out.println("list1 = " + mainActivity.stringList);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
