/*
 * Turns collage templates into lists of layer maps and back into XML, and moves files to and from
 * cloud storage. parserXML reads the children of the root into maps, and createCollageXML writes
 * such maps as a TJTemplate document. Template uploads run UploadToColud, then GetSign, and the
 * sign response leads on to Upload. Material uploads run getMaterilSign, then uploads that
 * CloudUploadListener counts in num against listnum, then getbackupMaterial. Downloads run
 * DownloadFormCloud, then Download, with XmlDownloadListener and the FinishListener set by the
 * caller. sign and materilsign choose which auth an upload uses. mQueue is created only by
 * GetSign, getMaterilSign and DownloadBackupMaterial, so one of them must run before
 * getbackupMaterial.
 */
package com.garvenor.community.tjxmlutil;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrodor.xcommon.GlobalConfig;
import com.tencent.download.Downloader;
import com.tencent.upload.Const;
import com.tencent.upload.UploadManager;
import com.tencent.upload.task.impl.FileUploadTask;
import com.tencent.upload.task.impl.ObjectStatTask;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OperationXML {
    private String bucket = "template-bucket";// 仓库名称
    private String persistenceId = "welrodorUploadTXY"; // 请使用自己的持久化Id, 不能带特殊符号
    /**
     * Remote folder prefix; a local "/x/a.xml" is uploaded to "/template/a.xml".
     */
    private static String destPath = "/template/";// 传输时在云服务器上的路径
    RequestQueue mQueue;
    /**
     * Upload auth for templates; when it is non-null, Upload uses it ahead of materilsign, and
     * CloudUploadListener treats the upload as a template upload.
     */
    String sign = null;
    String materilsign = null;
    /**
     * num counts finished material uploads, both successes and failures. listnum stays -1 until
     * the sign's answer sets it, so the two cannot match before then.
     */
    int num = 0;
    int listnum = -1;
    /**
     * Static, so the last constructor given a Context sets it for every instance, including ones
     * made with the no-argument constructor.
     */
    static Context mcontext;
    ImageLoader imageLoader = ImageLoader.getInstance();
    ArrayList<Map<String, String>> list = null;

    com.garvenor.community.TJUtils.DownloadImageDao dbDownLoadImage;
    com.garvenor.community.TJUtils.UploaderImageDao dbUploadImage;
    List<String> transferFiles = new ArrayList<String>();
    OnFinishListener FinishListener;
    /**
     * Material entries keyed by "file"; CloudUploadListener removes the entries for a file whose
     * upload failed.
     */
    public List<Map> listmaterial = new ArrayList<Map>();
    Map<String, List>	mapMateril  = new HashMap<String, List>();
    /**
     * Static flag shared by all instances; StopHandler sets it to false.
     */
    public static boolean isStop = true;
    /**
     * A Handler made with no arguments binds to the Looper of the constructing thread, so
     * OperationXML must be built on a thread that has one, such as the UI thread.
     */
    Handler handler = new Handler();
    Runnable downloadPoller = new DownloadStatusPoller(this);
    Runnable	uploadPoller = new UploadStatusPoller(this);
    public OperationXML() {
    }
    ImageDealUtil imageDealUtil = new ImageDealUtil();

    public OperationXML(Context context) {
        this.mcontext = context;
    }

    /**
     * 解析图片模版xml
     */
    public static ArrayList<Map<String, String>> parserXML(String xmlFilePath) throws Exception {
        // Gives one map per recognised child in document order and skips unknown element names. A
        // missing file gives an empty list, while a root with no children gives null, so callers
        // must handle both.
        ArrayList<Map<String, String>> layerList = new ArrayList<Map<String, String>>();
        File file = new File(xmlFilePath);
        if (!file.exists()) {
            System.out.println(" 空 ");
        } else {

            // 获取解析器
            org.dom4j.io.SAXReader builder = new org.dom4j.io.SAXReader();
            // 把要解析的xml文档读入内存 当成一个Document对象
            FileInputStream xmlInStream = new FileInputStream(xmlFilePath);
            org.dom4j.Document document;
            try {
                // The stream is closed even when parsing throws, and the exception then reaches
                // the caller.
                document = builder.read(xmlInStream);
            } finally {
                xmlInStream.close();
            }
            // 根节点
            List nodes = new ArrayList<Element>();
            Element rootElement = document.getRootElement();
            Element e;
            Iterator iterator = rootElement.elementIterator();
            while (iterator.hasNext()) {
                e = (Element) iterator.next();
                nodes.add(e);
            }
            if (nodes.isEmpty()) {
                layerList = null;
            } else {
                for (int i = 0; i < nodes.size(); i++) {
                    Map<String, String> map = null;
                    if (((Element) nodes.get(i)).getName().equals("TJBackgroundLayer")) {
                        map = new HashMap<String, String>();
                        map.put("nodeName", "TJBackgroundLayer");
                        map.put("width", ((Element) nodes.get(i)).attributeValue("width"));
                        map.put("height", ((Element) nodes.get(i)).attributeValue("height"));
                        map.put("title", ((Element) nodes.get(i)).attributeValue("title"));
                        map.put("flip", ((Element) nodes.get(i)).attributeValue("flip"));
                        map.put("imageType", ((Element) nodes.get(i)).attributeValue("imageType"));
                        // dom4j returns null for an absent attribute. The other keys are stored
                        // even when their value is null, but selectedLayer and lock are added only
                        // when they are present.
                        if (((Element) nodes.get(i)).attributeValue("selectedLayer") != null) {
                            map.put("selectedLayer", ((Element) nodes.get(i)).attributeValue("selectedLayer"));
                        }
                        layerList.add(map);
                    } else if (((Element) nodes.get(i)).getName().equals("TJImageLayer")) {
                        map = new HashMap<String, String>();
                        map.put("nodeName", "TJImageLayer");
                        map.put("width", ((Element) nodes.get(i)).attributeValue("width"));
                        map.put("height", ((Element) nodes.get(i)).attributeValue("height"));
                        map.put("title", ((Element) nodes.get(i)).attributeValue("title"));
                        map.put("centerX", ((Element) nodes.get(i)).attributeValue("centerX"));
                        map.put("centerY", ((Element) nodes.get(i)).attributeValue("centerY"));
                        map.put("angle", ((Element) nodes.get(i)).attributeValue("angle"));
                        map.put("transparency", ((Element) nodes.get(i)).attributeValue("transparency"));
                        map.put("imageType", ((Element) nodes.get(i)).attributeValue("imageType"));
                        map.put("flip", ((Element) nodes.get(i)).attributeValue("flip"));
                        if (((Element) nodes.get(i)).attributeValue("lock") != null) {
                            map.put("lock", ((Element) nodes.get(i)).attributeValue("lock"));
                        }
                        layerList.add(map);
                    } else if (((Element) nodes.get(i)).getName().equals("TJTextLayer")) {
                        map = new HashMap<String, String>();
                        map.put("nodeName", "TJTextLayer");
                        // Takes the element's text, so a text layer's line breaks come back in
                        // nodeValue.
                        map.put("nodeValue", ((Element) nodes.get(i)).getText());
                        map.put("width", ((Element) nodes.get(i)).attributeValue("width"));
                        map.put("height", ((Element) nodes.get(i)).attributeValue("height"));
                        map.put("title", ((Element) nodes.get(i)).attributeValue("title"));
                        map.put("centerX", ((Element) nodes.get(i)).attributeValue("centerX"));
                        map.put("centerY", ((Element) nodes.get(i)).attributeValue("centerY"));
                        map.put("angle", ((Element) nodes.get(i)).attributeValue("angle"));
                        map.put("transparency", ((Element) nodes.get(i)).attributeValue("transparency"));
                        map.put("imageType", ((Element) nodes.get(i)).attributeValue("imageType"));
                        map.put("fontName", ((Element) nodes.get(i)).attributeValue("fontName"));
                        map.put("fontSize", ((Element) nodes.get(i)).attributeValue("fontSize"));
                        map.put("fontColor", ((Element) nodes.get(i)).attributeValue("fontColor"));
                        map.put("fontAlign", ((Element) nodes.get(i)).attributeValue("fontAlign"));
                        map.put("fontShowName", ((Element) nodes.get(i)).attributeValue("fontShowName"));
                        map.put("flip", ((Element) nodes.get(i)).attributeValue("flip"));
                        if (((Element) nodes.get(i)).attributeValue("lock") != null) {
                            map.put("lock", ((Element) nodes.get(i)).attributeValue("lock"));
                        }
                        layerList.add(map);
                    }
                }
                System.out.println(layerList);
            }
        }
        return layerList;
    }

    /*
     * list集合生成modifiyXML
     */
    public static org.dom4j.Document createCollageXML(Context ctx, String xmlFilePath, ArrayList<Map<String, String>> list) throws Exception {
        com.welrodor.xcommon.utils.ImageSaver.getRootDir(ctx);

        System.out.println("list = " + list);
        org.dom4j.Document newDocument = DocumentHelper.createDocument();
        Element rootElement = newDocument.addElement("TJTemplate");
        // Every map must have a nodeName, or equals throws a NullPointerException. Maps with any
        // other name are left out of the document.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get("nodeName").equals("TJBackgroundLayer")) {
                Element myTJBackgroundLayer = rootElement.addElement(
                        "TJBackgroundLayer");
                myTJBackgroundLayer.addAttribute("width", list.get(i).get("width"));
                myTJBackgroundLayer.addAttribute("height", list.get(i).get("height"));
                myTJBackgroundLayer.addAttribute("title", list.get(i).get("title"));
                myTJBackgroundLayer.addAttribute("flip", list.get(i).get("flip"));
                myTJBackgroundLayer.addAttribute("imageType", list.get(i).get("imageType"));
                // dom4j ignores attributes whose value is null, so keys missing from the map, such
                // as an absent selectedLayer, stay out of the XML and a later parse brings them
                // back absent.
                myTJBackgroundLayer.addAttribute("selectedLayer", list.get(i).get("selectedLayer"));
            } else if (list.get(i).get("nodeName").equals("TJImageLayer")) {
                Element myTJImageLayer = rootElement.addElement("TJImageLayer");
                myTJImageLayer.addAttribute("width", list.get(i).get("width"));
                myTJImageLayer.addAttribute("height", list.get(i).get("height"));
                myTJImageLayer.addAttribute("title", list.get(i).get("title"));
                myTJImageLayer.addAttribute("centerX", list.get(i).get("centerX"));
                myTJImageLayer.addAttribute("centerY", list.get(i).get("centerY"));
                myTJImageLayer.addAttribute("angle", list.get(i).get("angle"));
                myTJImageLayer.addAttribute("transparency", list.get(i).get("transparency"));
                myTJImageLayer.addAttribute("imageType", list.get(i).get("imageType"));
                myTJImageLayer.addAttribute("flip", list.get(i).get("flip"));
                myTJImageLayer.addAttribute("lock", list.get(i).get("lock"));
            } else if (list.get(i).get("nodeName").equals("TJTextLayer")) {
                Element myTJTextLayer = rootElement.addElement("TJTextLayer");
                myTJTextLayer.setText(list.get(i).get("nodeValue"));
                myTJTextLayer.addAttribute("width", list.get(i).get("width"));
                myTJTextLayer.addAttribute("height", list.get(i).get("height"));
                myTJTextLayer.addAttribute("title", list.get(i).get("title"));
                myTJTextLayer.addAttribute("centerX", list.get(i).get("centerX"));
                myTJTextLayer.addAttribute("centerY", list.get(i).get("centerY"));
                myTJTextLayer.addAttribute("angle", list.get(i).get("angle"));
                myTJTextLayer.addAttribute("fontName", list.get(i).get("fontName"));
                myTJTextLayer.addAttribute("fontSize", list.get(i).get("fontSize"));
                myTJTextLayer.addAttribute("fontColor", list.get(i).get("fontColor"));
                myTJTextLayer.addAttribute("fontAlign", list.get(i).get("fontAlign"));
                myTJTextLayer.addAttribute("transparency", list.get(i).get("transparency"));
                myTJTextLayer.addAttribute("imageType", list.get(i).get("imageType"));
                myTJTextLayer.addAttribute("fontShowName", list.get(i).get("fontShowName"));
                myTJTextLayer.addAttribute("flip", list.get(i).get("flip"));
                myTJTextLayer.addAttribute("lock", list.get(i).get("lock"));
            }
        }
        // The file is overwritten before the document is returned, and a write failure throws
        // instead of returning.
        writeBackXML(xmlFilePath, newDocument);
        return newDocument;
    }

    /**
     * 将内存中的document写会xml保存
     */
    private static void writeBackXML(String xmlFilePath, org.dom4j.Document document) throws Exception {
        // 创建format排版工具
        org.dom4j.io.OutputFormat format = org.dom4j.io.OutputFormat.createPrettyPrint();
        // Keeping text untrimmed preserves spaces and line breaks in text layers, while pretty
        // printing still indents the elements.
        format.setTrimText(false);
        // Fixed "\n" separator, so the output file is the same on every platform.
        format.setLineSeparator("\n");
        FileOutputStream xmlOutStream = new FileOutputStream(xmlFilePath);
        try {
            org.dom4j.io.XMLWriter xmlWriter = new org.dom4j.io.XMLWriter(xmlOutStream, format);
            xmlWriter.write(document);
            xmlWriter.close();
        } finally {
            xmlOutStream.close();
        }
    }

    public interface OnFinishListener {
        void onFinish();
    }

    /**
     * 获取签名
     */
    public void GetSign(final Activity act, final String filePath) {
        // A new Volley queue is made on each call and replaces any earlier one in mQueue.
        mQueue = Volley.newRequestQueue(act);
        String url = null;
        if (GlobalConfig.debugMode) {
            url = GlobalConfig.serverUrl + "index.php/tengxuncloud/cos/getSign";

        } else {
            url = GlobalConfig.serverUrl + "index.php/tengxuncloud/cos/getSign";
        }
        // The response listener gets this instance and the file path so that it can go on with the
        // upload. Errors go to EmptyErrorListener.
        JsonObjectRequest jsonrequest =
                new JsonObjectRequest(url, null, new JsonDownloadResponseListener(this, filePath), new EmptyErrorListener(this));
        mQueue.add(jsonrequest);

    }

    public void getMaterilSign(Activity act, Map<String,List> materilPaths) {
        mQueue = Volley.newRequestQueue(act);
        // Stored before the request is sent, so the response listener and later
        // CloudUploadListener callbacks see this map.
        mapMateril =materilPaths;
        StringRequest request = new BaseAuthRequest(
                this,
                Request.Method.POST,
                GlobalConfig.serverUrl + "index.php/tengxuncloud/cos/getTXYSign",
                new MaterialSignResponseListener(this,materilPaths),
                new XmlRequestErrorLogListener(this));
        // The tag lets the queue cancel this request by tag.
        request.setTag("getMaterilSign");
        mQueue.add(request);
    }

    /**
     * 上传到腾讯云
     */
    public void Upload(final String srcFilePath) {
        System.out.println("srcFilePath = " + srcFilePath);
        // 上传并设置上传完成后的回调
        UploadManager cloud = new UploadManager(mcontext, appid, Const.FileType.File, persistenceId);
        // Takes the text after the last "/": "/sdcard/a/b.xml" gives "b.xml". A path with no "/"
        // gives lastIndexOf -1 + 1 = 0, so the whole string is used.
        String fileName = srcFilePath.substring(srcFilePath.lastIndexOf("/") + 1, srcFilePath.length());
        FileUploadTask uploadTask = new FileUploadTask(bucket, srcFilePath, destPath + fileName, "", true,
                new CloudUploadListener(this, srcFilePath, fileName));
        // When neither sign is set, the task is sent without calling setAuth.
        if (sign != null) {
            uploadTask.setAuth(sign);
        } else if (materilsign != null) {
            uploadTask.setAuth(materilsign);
        }
        cloud.upload(uploadTask);
    }

    /**
     * 从腾讯云下载
     */
    public void Download(String AlbumUrl, int type) {
        // 准备下载环境
        Downloader mCloudDownloader = new Downloader(mcontext, appid, persistenceId);

        // Each call builds a new Downloader with these settings: up to 10 concurrent transfers,
        // HTTP range requests and keep-alive.
        mCloudDownloader.setMaxConcurrent(10);
        mCloudDownloader.enableHTTPRange(true);
        mCloudDownloader.enableKeepAlive(true);
        // 创建任务并设置成功与失败的回调
        mCloudDownloader.download(GlobalConfig.serverUrl + "files/template/" + AlbumUrl,
                										 com.welrodor.xcommon.utils.ImageSaver.getSaveDir(mcontext) + AlbumUrl,
                null, new XmlDownloadListener(this, type,AlbumUrl));
    }

    /**
     * Field initialisers run before any method, so Upload, Download and isMaterilUpload see this
     * value even though it is declared below them.
     */
    private String appid = "YOUR_APP_ID";

    public void isMaterilUpload(String srcFilePaths) {
        // 判断文件是否已上传
        UploadManager cloud = new UploadManager(mcontext, appid, Const.FileType.File, persistenceId);
        // Takes a bare file name, not a path, and checks it at destPath + name.
        String fileName = srcFilePaths;
        ObjectStatTask obj = new ObjectStatTask(Const.FileType.File, bucket, destPath + fileName, 1,
                new MaterialUploadListener(this,  fileName));
        // Always uses materilsign, whatever sign holds.
        obj.setAuth(materilsign);
        cloud.sendCommand(obj);
    }

    public void getbackupMaterial() {
        StringRequest request = new XmlBackupRequest(this, Request.Method.POST, UserSession.backupMaterialUrl, new MaterialSyncResponseListener(this), new XmlRequestErrorListener(this));
        request.setTag("getbackupMaterial");

        // Reuses mQueue, which is null until GetSign, getMaterilSign or DownloadBackupMaterial has
        // run.
        mQueue.add(request);

    }

    /**
     * 读取云端备份的素材列表，下载本地没有的素材，完成后回调FinishListener
     */
    public void DownloadBackupMaterial(Activity act) {
        mQueue = Volley.newRequestQueue(act);
        dbDownLoadImage = new com.garvenor.community.TJUtils.DownloadImageDao(mcontext);
        // Clears the download table before asking for the list, so old rows cannot mix with this
        // download.
        dbDownLoadImage.clear();
        // GET request that carries userID and token in the query string.
        JsonObjectRequest request = new JsonObjectRequest(UserSession.backupMaterialUrl + "?userID=" + UserSession.userId
                + "&token=" + UserSession.token, null, new MaterialBackupListener(this), new XmlRequestErrorListener(this));
        request.setTag("getbackupMaterialList");
        mQueue.add(request);
    }

    /**
     * 判断本地下载目录中是否存在该文件
     */
    public boolean fileIsExists(String filename) {
        boolean flag;
        try {
            // The file name is appended straight to the save-directory string. Any exception
            // counts as not found.
            File f=new File(com.welrodor.xcommon.utils.ImageSaver.getSaveDir(mcontext)+filename);
            if(!f.exists()){
                flag = false;
            }else{
                flag = true;
            }
        } catch (Exception e) {
            flag = false;

        }
        return flag;
    }


    /**
     * 删除文件
     */
    public void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                // Empties a directory depth-first, because File.delete fails on a directory that
                // still has contents.
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    this.deleteFile(files[i]);
                }
            }
            // Removes the emptied directory; for a plain file this second delete finds nothing and
            // just returns false.
            file.delete();
        }
    }

    /**
     * 创建文件夹
     */
    public void CreateText(String path) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            try {
                //按照指定的路径创建文件夹
                file.mkdirs();
            } catch (Exception e) {

            }
        }
    }

    /**
     * 复制文件
     */
    public void copyFile(String oldPath, String newPath) {
        try {
            int bytesum = 0;
            int byteread = 0;
            File oldfile = new File(oldPath);
            // A missing source does nothing and raises nothing.
            if (oldfile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                try {
                    // An existing file at newPath is overwritten. Both streams are closed by the
                    // nested finally blocks even when a write fails.
                    FileOutputStream fs = new FileOutputStream(newPath);
                    try {
                        byte[] buffer = new byte[1444];
                        // Copies in 1444-byte chunks until read returns -1 at end of stream.
                        while ((byteread = inStream.read(buffer)) != -1) {
                            bytesum += byteread; //字节数 文件大小
                            fs.write(buffer, 0, byteread);
                        }
                    } finally {
                        fs.close();
                    }
                } finally {
                    inStream.close();
                }
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so callers cannot tell whether the copy happened.
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }

    /**
     * 对监听器FinishListener进行初始化
     */
    public void setFinishListener(OnFinishListener l) {
        this.FinishListener = l;
    }

    /**
     * 下载操作
     */
    public void DownloadFormCloud(String Path, String AlbumName) throws IOException {
        // Makes a fresh download table for the download listener to use.
        dbDownLoadImage = new com.garvenor.community.TJUtils.DownloadImageDao(mcontext);
        // Path is only used to make the directory. The file itself is saved under getSaveDir.
        CreateText(Path);
        Download(AlbumName, 0);
    }

    /**
     * 上传操作
     */
    public void UploadToColud(String srcFilePath, Activity activity) {
        // dbUploadImage must exist before any upload finishes, because CloudUploadListener writes
        // to it when sign is set.
        dbUploadImage = new com.garvenor.community.TJUtils.UploaderImageDao(mcontext);
        GetSign(activity, srcFilePath);
    }

    public void StopHandler() {
        System.out.println("连接超时");
        // Static, so it stops every instance at once, not only this one.
        isStop = false;
    }

}
