/*
 * Starts opening a collage template the user picked. When a user is logged in, execute clears the
 * download table, records the choice in UserSession and then chooses by mode. Modes "1" and "2"
 * download the template XML through OperationXML, set a finish callback and post a 30-second
 * timeout message. Any other mode cancels that message and loads the original image, or reuses a
 * saved copy. With no user, it opens LoginActivity instead.
 */
package com.garvenor.community.tjxmlutil;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.garvenor.community.TJUtils.LoginActivity;
import com.garvenor.community.TJUtils.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrodor.xcommon.tjbitmap.Info;

import java.io.IOException;

public class TemplateLoader {
    String label;
    Context context;
    ProgressDialog progressDialog;
    private String collageId;
    private String collageName;
    private String collageType;
    private String mode;
    private String baseUrl;
    private String filePath;

    ImageLoader imageLoader = ImageLoader.getInstance();
    Info info;

    public TemplateLoader(Context context, String collageId, String collageName, String collageType, String mode, String filePath, String baseUrl, String label) {
        this.context = context;
        this.collageId = collageId;
        this.collageName = collageName;
        this.collageType = collageType;
        this.mode = mode;
        this.label = label;
        this.filePath = filePath;
        this.baseUrl = baseUrl;
    }

    public void execute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("请稍等...");
        progressDialog.setCancelable(false);
        if (UserSession.userId != null) {
            com.garvenor.community.TJUtils.DownloadImageDao dbDownLoadImage = new com.garvenor.community.TJUtils.DownloadImageDao(context);
            dbDownLoadImage.clear();
            progressDialog.show();
            OperationXML xmlOperation = new OperationXML(context);
            // For "a/12sh.jpg", name is "12sh" and Filename is "12sh.jpg". The path must have a
            // "." after its last "/", or substring throws.
            int i = filePath.lastIndexOf("/");
            int j = filePath.lastIndexOf(".");
            String name = filePath.substring(i + 1, j);
            String Filename = filePath.substring(i + 1, filePath.length());
            UserSession.selectedCollageId = collageId;
            UserSession.selectedCollageName = collageName;
            UserSession.selectedCollageType = collageType;
            // The same search as i, so m always equals i.
            int m = filePath.lastIndexOf("/");

            UserSession.selectedFileName = filePath.substring(m + 1, filePath.length());
            UserSession.templateLoaded = false;
            if (mode.equals("1")) {
                xmlOperation.setFinishListener(new StartEditorCallback(this, name));
                try {
                    // Every "sh" in the name becomes ".xml", so "12sh" asks for "12.xml".
                    xmlOperation.DownloadFormCloud(com.welrodor.xcommon.utils.ImageSaver.getSaveDir(context), name.replace("sh", ".xml"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Posts message 1000 to TimeoutHandler after 30 * 1000 ms, which is 30 seconds.
                handler.sendEmptyMessageDelayed(1000, 30 * 1000);
            } else if (mode.equals("2")) {
                xmlOperation.setFinishListener(new StartCollectCallback(this,name));
                try {
                    xmlOperation.DownloadFormCloud(com.welrodor.xcommon.utils.ImageSaver.getSaveDir(context), name.replace("sh", ".xml"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                handler.sendEmptyMessageDelayed(1000, 30 * 1000);
            } else {
                // Drops any pending message 1000, then loads the image unless a file named
                // "rgba" + Filename, with "sh" replaced by "or", is already in the download
                // directory.
                handler.removeMessages(1000);
                com.welrodor.xcommon.utils.ImageSaver.getRootDir(context);
                boolean temp = xmlOperation.fileIsExists("rgba" + Filename.replace("sh", "or"));
                if (!temp) {

                    imageLoader.loadImage(baseUrl + filePath.replace("sh", "or"), UserSession.displayOptions, new ImageLoadedStartListener(this,Filename, name));
                } else {
                    // The original is already here: it is handed on as if it had just loaded.
                    new ImageLoadedStartListener(this, Filename, name).onLoadingComplete(null, null, BitmapFactory.decodeFile(
                            com.welrodor.xcommon.utils.ImageSaver.getSaveDir(context) + "rgba" + Filename.replace("sh", "or")));
                }
            }
            // This table is used only for the clear above; DownloadFormCloud opens its own table,
            // so closing this one here does not affect the download.
            dbDownLoadImage.close();
        } else {
            Intent it = new Intent(context, LoginActivity.class);
            context.startActivity(it);
        }

    }

    /**
     * Created with the object's other fields, so TemplateLoader has to be built on a thread with a
     * Looper, just like OperationXML.
     */
    Handler handler = new TimeoutHandler(this);


}
