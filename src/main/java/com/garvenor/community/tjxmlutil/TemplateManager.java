/*
 * Serves as the layer repository for downloadable templates. fetchLayers posts a list request; its
 * response listener fills templateList and expressionUrlHeader. downloadLayers checks the local
 * table. A template not yet marked downloaded is fetched from expressionUrlHeader + fileName, and
 * TemplateDownloadListener parses it with loadLayers and loads missing images, counting them in
 * pendingCount. A template already marked downloaded has its cached files copied, and the callback
 * starts at once. loadLayers turns a template XML file into layer objects.
 */
package com.garvenor.community.tjxmlutil;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.garvenor.community.TJUtils.ExpressionImageUtils;
import com.garvenor.community.TJUtils.TemplateListDao;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.TemplateList;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrodor.xcommon.model.EffectLayer;
import com.welrodor.xcommon.model.ImageLayer;
import com.welrodor.xcommon.model.RectLayer;
import com.welrodor.xcommon.model.TJLayer;
import com.welrodor.xcommon.model.TextStyle;
import com.welrodor.xcommon.repository.DownloadListener;
import com.welrodor.xcommon.repository.LayerRepository;
import com.welrodor.xcommon.repository.LayersCallback;
import com.welrodor.xcommon.utils.ImageSaver;
import com.tencent.download.Downloader;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TemplateManager implements LayerRepository {

    /**
     * The App id.
     */
    private String appId = "YOUR_APP_ID";

    /**
     * The Upload tag.
     */
    private String uploadTag = "YOUR_UPLOAD_TAG";

    /**
     * The Image loader.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * The Expression url header.
     */
    String expressionUrlHeader = null;

    /**
     * The Template list.
     */
    List<TextStyle> templateList = new ArrayList<>();

    /**
     * The Pending count.
     */
    int pendingCount = 0;

    /**
     * The Prefs.
     */
    SharedPreferences prefs;

    /**
     * Static and created on first use from the application context, so one queue serves every
     * instance and does not depend on the Context of the first caller.
     */
    private static RequestQueue mQueue;

    @Override
    public void fetchLayers(final Context context, final LayersCallback callback) {
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        String url = UserSession.templateListUrl;
        // TemplateListResponseListener writes the URL header into these preferences, so they must
        // be set before the request is queued.
        prefs = context.getSharedPreferences("tj", Context.MODE_PRIVATE);
        TemplateListRequest stringRequest = new TemplateListRequest(this, Request.Method.POST, url,
                new TemplateListResponseListener(this, context, callback),
                new TemplateListErrorListener(this));
        // The tag lets the queue cancel this request by name.
        stringRequest.setTag("getTemplateList");
        mQueue.add(stringRequest);

    }

    @Override
    public List<TJLayer> loadLayers(String filePath) {
        File file = new File(filePath);

        // A missing file gives an empty list, not null.
        if (!file.exists()) {
            System.out.println(" 空 ");
            return new ArrayList<TJLayer>();
        }
        SAXReader builder = new SAXReader();
        Document doc = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(filePath);
            doc = builder.read(in);
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (doc == null) {
            return new ArrayList<TJLayer>();
        }
        List<TJLayer> layers = new ArrayList<TJLayer>();
        List<Element> node = new ArrayList<Element>();
        // Only direct children of the root element become layers.
        Iterator iterator = doc.getRootElement().elementIterator();
        while (iterator.hasNext()) {
            node.add((Element) iterator.next());
        }
        if (node.isEmpty()) {
            // A root with no children returns null rather than an empty list, which is why callers
            // check list != null.
            return null;
        }
        for (int i = 0; i < node.size(); i++) {
            if (node.get(i).getName().equals("TJBackgroundLayer")) {
                ImageLayer imageLayer = new ImageLayer();
                imageLayer.setWidth(node.get(i).attributeValue("width"));
                imageLayer.setHeight(node.get(i).attributeValue("height"));
                // The background layer gets no title, so the download paths treat it as having no
                // image file of its own.
                imageLayer.setTitle(null);
                imageLayer.setImageType(node.get(i).attributeValue("imageType"));
                imageLayer.setFlip(node.get(i).attributeValue("flip"));
                layers.add(imageLayer);
            } else if (node.get(i).getName().equals("TJMaterialLayer")) {
                EffectLayer layer = new EffectLayer();
                layer.setWidth(node.get(i).attributeValue("width"));
                layer.setHeight(node.get(i).attributeValue("height"));
                // XML attributes map onto differently named setters: centerX to brightness,
                // centerY to contrast, referenceObject to zIndex, angle to rotation and lock to
                // hidden.
                layer.setBrightness(node.get(i).attributeValue("centerX"));
                layer.setContrast(node.get(i).attributeValue("centerY"));
                layer.setZIndex(node.get(i).attributeValue("referenceObject"));
                layer.setRotation(node.get(i).attributeValue("angle"));
                layer.setTitle(fileNameOrNull(node.get(i).attributeValue("title")));
                layer.setImageType(node.get(i).attributeValue("imageType"));
                layer.setFlip(node.get(i).attributeValue("flip"));
                layer.setHidden(node.get(i).attributeValue("lock"));
                layers.add(layer);
            } else if (node.get(i).getName().equals("TJFaceLayer")) {
                RectLayer layer = new RectLayer();
                layer.setWidth(node.get(i).attributeValue("width"));
                layer.setHeight(node.get(i).attributeValue("height"));
                layer.setBrightness(node.get(i).attributeValue("centerX"));
                layer.setContrast(node.get(i).attributeValue("centerY"));
                layer.setZIndex(node.get(i).attributeValue("referenceObject"));
                layer.setRotation(node.get(i).attributeValue("angle"));
                layer.setTitle(fileNameOrNull(node.get(i).attributeValue("title")));
                layer.setImageType(node.get(i).attributeValue("imageType"));
                layer.setFlip(node.get(i).attributeValue("flip"));
                layer.setHidden(node.get(i).attributeValue("lock"));
                // The eye centres fill left/top/right/bottom, and face width and height fill
                // cornerRadius and opacity. Elements with any other name are skipped.
                layer.setLeft(node.get(i).attributeValue("leftEyeCenterX"));
                layer.setTop(node.get(i).attributeValue("leftEyeCenterY"));
                layer.setRight(node.get(i).attributeValue("rightEyeCenterX"));
                layer.setBottom(node.get(i).attributeValue("rightEyeCenterY"));
                layer.setCornerRadius(node.get(i).attributeValue("faceWidth"));
                layer.setOpacity(node.get(i).attributeValue("faceHeight"));
                layers.add(layer);
            }
        }
        return layers;
    }

    @Override
    public void saveLayers(List<TJLayer> layers) {
    }

    private static String fileNameOrNull(String title) {
        // A missing title, or one containing "/" or "\", becomes null, so no directory part
        // reaches the file names later built from titles.
        if (title == null || title.contains("/") || title.contains("\\")) {
            return null;
        }
        return title;
    }

    @Override
    public void downloadLayers(final Context context, final String fileName, final DownloadListener callback) {
        TemplateListDao dao = new TemplateListDao(context);
        // ".xml" is dropped because the table stores bare names, and single quotes are doubled to
        // keep the name inside the SQL literal. For example, "a'b.xml" gives file = 'a''b'.
        String sql = "Select * from tbl_templatelist where file = '"
                + fileName.replace(".xml", "").replace("'", "''") + "' and status = 1";
        List<TemplateList> list = dao.query(sql);
        dao.close();
        //判断数据库中是否有数据，没有说明未下载
        if (list.size() == 0) {

            //没有缓存过
            Downloader downloader = new Downloader(context, appId, uploadTag);
            // Allows up to 10 parallel downloads, with HTTP range requests and keep-alive
            // connections.
            downloader.setMaxConcurrent(10);
            downloader.enableHTTPRange(true);
            downloader.enableKeepAlive(true);
            // TemplateDownloadListener takes over once the file lands in the expression directory;
            // it marks the row and calls onStart.
            downloader.download(
                    expressionUrlHeader + fileName, ExpressionImageUtils.getExpressionDir(context) + fileName, null,
                    new TemplateDownloadListener(this, context, fileName, callback)
            );
        } else {
            ExpressionImageUtils.copyExpressionFile(context, fileName);
            // The cached branch reads layers from the save directory. It may get null from
            // loadLayers, which the loop guard covers.
            List<TJLayer> list1 = loadLayers(ImageSaver.getSaveDir(context) + fileName);
            for (int j = 0; list1 != null && j < list1.size(); j++) {
                // Image type "0" means the layer's image is an rgba JPEG; any other type means an
                // rgba PNG.
                if (list1.get(j).getImageType().equals("0")) {
                    ExpressionImageUtils.copyExpressionFile(context, "rgba" + list1.get(j).getTitle() + ".jpg");
                } else {
                    ExpressionImageUtils.copyExpressionFile(context, "rgba" + list1.get(j).getTitle() + ".png");
                }
            }
            // Here onStart runs synchronously. In the download branch it runs later, from the
            // download listener.
            callback.onStart();
        }

    }

    /**
     * On template state changed.
     *
     * @param state    the state
     * @param context  the context
     * @param filename the filename
     */
    private void onTemplateStateChanged(int state, Context context, String filename) {

    }


    /**
     * 以fileName判断模板是否被下载，数据库存储的file不包含扩展名
     *
     * @param context  the context
     * @param filename the filename
     * @return boolean
     */
    public static boolean isTemplateDownloaded(Context context, String filename) {
        // Uses the same lookup as downloadLayers and returns true when a row with status 1 exists.
        TemplateListDao dao = new TemplateListDao(context);
        String sql = "Select * from tbl_templatelist where file = '"
                + filename.replace(".xml", "").replace("'", "''") + "' and status = 1";
        List<TemplateList> list = dao.query(sql);
        dao.close();
        return list.size() != 0;
    }

    /**
     * Is file exists boolean.
     *
     * @param fileName the file name
     * @param context  the context
     * @return the boolean
     */
    public boolean isFileExists(String fileName, Context context) {
        try {
            // Any exception while building the path or checking the file counts as not existing.
            return new File(ImageSaver.getSaveDir(context) + fileName).exists();
        } catch (Exception e) {
            return false;
        }

    }

}
