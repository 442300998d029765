/*
 * Bundles image helpers: static methods copy a file, scale a bitmap, save one as JPEG and read one
 * from a file. Instance methods convert between text or bitmaps and Base64, and load or download a
 * bitmap. loadBitmap is the only path that uses instance state: for a web address it runs an
 * ImageLoadTask on a new thread, joins it and returns the bitmap field the task fills. The class
 * extends Activity, yet LoginActivity creates it with new just to call these helpers.
 */
package com.garvenor.community.TJUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.welrodor.xcommon.utils.ImageSaver;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class ImageDealUtil extends Activity {
    /**
     * loadBitmap returns this field once the load thread has ended, so the load task must store
     * the result here first.
     */
    Bitmap bitmap;
    //复制单个文件
    public static void copyFile(String oldPath, String newPath) {
        // Any exception, including a read or write failure, is caught and printed, so callers get
        // no signal that the copy failed; a missing source file is skipped with no message at all.
        try {
            int bytesum = 0;
            int len;
            File file = new File(oldPath);
            if (file.exists()) {
                InputStream inStream = new FileInputStream(oldPath);
                FileOutputStream outStream = null;
                try {
                    outStream = new FileOutputStream(newPath);
                    byte[] buffer = new byte[1444];//buffer长度可调节
                    while ((len = inStream.read(buffer)) != -1){
                        bytesum += len;
                        outStream.write(buffer, 0, len);
                    }
                } finally {
                    inStream.close();
                    if (outStream != null) {
                        outStream.close();
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }

    /**
     * 把原图按比例缩小或放大
     * @param origin
     * @param ratio
     * @return
     */
    public static Bitmap scaleByRatio(Bitmap origin, double ratio) {
        // Both axes get the same factor, so a 200x100 bitmap with ratio 0.5 becomes 100x50, and
        // with 2.0 becomes 400x200.
        int width = origin.getWidth();
        int height = origin.getHeight();
        float scale = (float)(1 * ratio);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }
    //把原图按新的长宽大小缩放
    public static Bitmap scaleToSize(Bitmap origin, int tarWidth, int tarHeight) {
        float w = origin.getWidth();
        float h = origin.getHeight();
        // Each axis gets its own factor, so the aspect ratio may change: a 200x100 bitmap sized to
        // 50x50 uses 0.25 across and 0.5 down.
        float scaleWight = ((float) tarWidth)/w;
        float scaleHeight = ((float) tarHeight)/h;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWight, scaleHeight);//利用矩阵进行缩放不会造成内存溢出
        Bitmap newbm = Bitmap.createBitmap(origin, 0, 0, (int)w, (int)h, matrix, true);
        return newbm;
    }
    //把原图同比例缩放,长边缩放到指定大小
    public static Bitmap scaleToFit(Bitmap origin, int height) {
        float width = (float)origin.getWidth();
        float he = (float)origin.getHeight();
        float scaleWidth = 0;
        float scaleHeight = 0;
        // The longer side is set to the value passed as height and the shorter one keeps the
        // proportion; a square takes the else branch. For 400x200 and height 100 the sides become
        // 100 and 50, giving factors 0.25 and 0.25 and a 100x50 bitmap.
        if(width > he) {
            scaleWidth = (float)height;
            scaleHeight = scaleWidth*he/width;
        } else {
            scaleHeight = (float)height;
            scaleWidth = scaleHeight*width/he;
        }
        scaleWidth = scaleWidth/width;
        scaleHeight = scaleHeight/he;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);//利用矩阵进行缩放不会造成内存溢出
        Bitmap newbm = Bitmap.createBitmap(origin, 0, 0, (int)width, (int)he, matrix, true);
        return newbm;
    }

    // base64编码
    public String encodeBase64(String input) {
        // getBytes uses the platform default charset, and NO_WRAP keeps the Base64 output on a
        // single line.
        return Base64.encodeToString(input.getBytes(), Base64.NO_WRAP);
    }

    public String bmpToString(Bitmap imgBitmap) {
        String img = "";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so quality 100 does not change the output, and the DEFAULT flag below
        // breaks the Base64 text into lines, unlike the NO_WRAP output of encodeBase64.
        imgBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        img = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        return img;
    }
    //以JPEG格式（质量95）压缩后转为base64
    public String bitmapToJpegBase64(Bitmap bitmap){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95,baos);
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    // base64解码
    public String decodeBase64(String input) {
        // Null input yields an empty string; otherwise the decoded bytes become a String in the
        // platform default charset, mirroring encodeBase64.
        if (input == null) {
            return "";
        } else {
            return new String(Base64.decode(input.getBytes(), Base64.DEFAULT));
        }
    }

    //从网络地址或本地路径加载图片
    public Bitmap loadBitmap(String url) throws InterruptedException{
        final Object notify = new Object();//当前线程阻塞时使用
        // Strings containing "http:" or "https:" take the network path; anything else is decoded
        // as a local file path.
        if(url.contains("http:") || url.contains("https:")) {
            // The task receives this instance, so concurrent loadBitmap calls on one ImageDealUtil
            // share the same bitmap field.
            Thread loadBitmapThread = new Thread(new ImageLoadTask(ImageDealUtil.this,url,notify));
            loadBitmapThread.start();
            // The calling thread stays blocked until the load task has finished.
            loadBitmapThread.join();//阻塞当前进程，直到加载线程结束
            return bitmap;
        }else{
            // decodeFile returns null when the path is missing or is not a decodable image; the
            // result then passes through ImageSaver.processBitmap and is kept in the bitmap field.
            bitmap = BitmapFactory.decodeFile(url);
            bitmap=ImageSaver.processBitmap(bitmap);
            return bitmap;
        }
    }
    //根据url下载或得bitmap
    public Bitmap downloadBitmap(String urlString){
        URL url = null;
        Bitmap bitmap = null;
        Log.i("returnBitMap", "url=" + urlString);
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        // A malformed address returns null before connecting; decodeStream returns null for data
        // that is not an image, and an IOException leaves bitmap null, so callers must check for
        // null.
        try {
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            inputStream = httpURLConnection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return bitmap;
    }

    /**
     * 保存图片文件
     *
     * @param context
     *            应用程序上下文
     * @param filePath
     *            文件的绝对路径
     * @param bm
     *            要保存的位图
     * @param quality
     *            图片质量
     * @throws IOException
     *             if an error occurs writing the bitmap
     */
    public static void saveBitmap(Context context, String filePath, Bitmap bm, int quality) throws IOException {
        // A null bitmap makes the call do nothing. The parent directory comes from the text before
        // the last separator, so filePath must contain one: without it lastIndexOf returns -1 and
        // substring throws. The output is JPEG whatever the file extension.
        if (bm != null) {
            File file = new File(filePath.substring(0, filePath.lastIndexOf(File.separator)));
            if (!file.exists()) {
                file.mkdirs();
            }
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePath));
            bm.compress(Bitmap.CompressFormat.JPEG, quality, bos);
            bos.flush();
            bos.close();
            // With a context, the saved file is announced to the system media scanner so gallery
            // apps can list it; a null context skips this step.
            if (context != null) {
                scanMediaFile(context, filePath);
            }
        }
    }

    private static void scanMediaFile(Context context, String filePath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(filePath);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }


    public static Bitmap readBitmapFromFile(String path) throws IOException {
        Bitmap bm = null;

        File file = new File(path);
        // "r" opens the file read-only, and a missing file throws FileNotFoundException.
        RandomAccessFile rmFile = new RandomAccessFile(file, "r");
        try {
            FileChannel fileChannel = rmFile.getChannel();
            // The whole file is read into memory at once, and its size is cast to int to set the
            // buffer length.
            int capacity = (int) fileChannel.size();
            byte[] ret = new byte[capacity];
            ByteBuffer byteBuffer = ByteBuffer.allocate(capacity);
            byte[] array = byteBuffer.array();
            int offset = byteBuffer.arrayOffset();

            fileChannel.position(0L);
            fileChannel.read(byteBuffer);
            byteBuffer.flip();
            byteBuffer.get(ret);
            bm = decodeBytes(array);
        } finally {
            rmFile.close();
        }

        return bm;
    }

    private static Bitmap decodeBytes(byte[] array) {
        // Decodes at full resolution (inSampleSize 1) without dithering, using a 32 KB scratch
        // buffer, and returns null if the bytes are not a decodable image.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false; // 关闭图片抖动
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[32 * 1024]; // 为bitmap开辟存储空间

        options.inSampleSize = 1; // 设置取样大小
        return BitmapFactory.decodeByteArray(array, 0, array.length, options);

    }

}
