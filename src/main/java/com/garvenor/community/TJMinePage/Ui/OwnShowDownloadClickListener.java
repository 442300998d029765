/*
 * Starts opening a shown work in the layer editor when the download control is clicked. A
 * logged-out user is sent to LoginActivity. Otherwise the work's fields are copied into
 * UserSession and copyStatus chooses the path. "1" or "2" downloads the work's XML from the cloud
 * and arms a 30-second timeout message that OwnShowHandler handles. Any other value loads the
 * original image, from disk when a copy is already there, through WorkImageLoadingListener.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import com.garvenor.community.TJUtils.DownloadImageDao;
import com.garvenor.community.TJUtils.LoginActivity;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.tjxmlutil.OperationXML;
import com.welrodor.xcommon.utils.ImageSaver;

import java.io.IOException;

class OwnShowDownloadClickListener implements View.OnClickListener {
    final OwnShowActivity activity;

    OwnShowDownloadClickListener(OwnShowActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UserSession.userId != null) {
            final DownloadImageDao dao = new DownloadImageDao(activity);
            dao.clear();
            // The dialog is shown before branching. The finish listeners, WorkImageLoadingListener
            // or OwnShowHandler's timeout case dismiss it.
            activity.progressDialog.show();
            OperationXML opXml = new OperationXML(activity);
            // back is the name without directory or extension. For a URL ending in /p1sh.jpg, back
            // is p1sh and fileName is p1sh.jpg.
            final String back = activity.imageUrl.substring(activity.imageUrl.lastIndexOf("/") + 1,
                    activity.imageUrl.lastIndexOf("."));
            final String fileName = activity.imageUrl.substring(activity.imageUrl.lastIndexOf("/") + 1,
                    activity.imageUrl.length());
            UserSession.workReservedB = activity.reservedB;
            UserSession.workReservedC = activity.reservedC;
            UserSession.workUserId = activity.userId;
            UserSession.workFileName = activity.fileName;
            UserSession.useNewDecrypt = false;
            // Paths "1" and "2" fetch the same XML and differ only in the finish listener.
            // XmlParseFinishListener reads info from the XML, and XmlLayerFinishListener passes
            // the XML name on.
            if (activity.copyStatus.equals("1")) {
                opXml.setFinishListener(new XmlParseFinishListener(this, back));
                try {
                    // String.replace changes every "sh" in back, not just a trailing one, so p1sh
                    // becomes p1.xml.
                    opXml.DownloadFormCloud(ImageSaver.getSaveDir(activity), back.replace("sh", ".xml"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // message 1000 reports a timeout unless the download finishes first
                activity.handler.sendEmptyMessageDelayed(1000, 30000);
            } else if (activity.copyStatus.equals("2")) {
                opXml.setFinishListener(new XmlLayerFinishListener(this, back));
                try {
                    opXml.DownloadFormCloud(ImageSaver.getSaveDir(activity), back.replace("sh", ".xml"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                activity.handler.sendEmptyMessageDelayed(1000, 30000);
            } else {
            	
                // This path starts no XML transfer, so a timeout message left pending by an
                // earlier click is dropped here.
                activity.handler.removeMessages(1000);
                ImageSaver.getRootDir(activity);
                // The cached original is "rgba" plus fileName with "sh" turned into "or", so
                // p1sh.jpg gives rgbap1or.jpg. The download URL gets the same "sh" to "or" change.
                if (!opXml.fileIsExists("rgba" + fileName.replace("sh", "or")))
                    activity.imageLoader.loadImage(activity.imageUrl.replace("sh", "or"), UserSession.imageOptions, new WorkImageLoadingListener(this, fileName, back));
                else
                    // The original is already here: it is handed on as if it had just loaded.
                    new WorkImageLoadingListener(this, fileName, back).onLoadingComplete(null, null,
                            BitmapFactory.decodeFile(ImageSaver.getSaveDir(activity) + "rgba" + fileName.replace("sh", "or")));
            }
            // dao is closed on every logged-in path, whichever branch ran.
            dao.close();
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
        }
    }
}
