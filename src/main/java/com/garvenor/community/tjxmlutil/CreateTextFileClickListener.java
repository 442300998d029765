/*
 * Click handler that asks the activity's OperationXML to create a text file under the tool folder
 * of the app cache directory, and only prints the stack trace if that throws IOException.
 */
package com.garvenor.community.tjxmlutil;

import android.view.View;

import java.io.IOException;

class CreateTextFileClickListener implements View.OnClickListener {
    final MainActivity2 mainActivity;

    CreateTextFileClickListener(MainActivity2 mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        try {
            mainActivity.xmlOperation.CreateText(mainActivity.getCacheDir().toString() + "/tool");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
