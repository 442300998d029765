/*
 * Click handler that builds a File for the tool folder from the activity's cacheDir field and
 * passes it to OperationXML.deleteFile.
 */
package com.garvenor.community.tjxmlutil;

import android.view.View;

import java.io.File;

class DeleteToolFolderClickListener implements View.OnClickListener {
    final MainActivity2 mainActivity;

    DeleteToolFolderClickListener(MainActivity2 mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.xmlOperation.deleteFile(new File(mainActivity.cacheDir + "/tool"));
    }
}
