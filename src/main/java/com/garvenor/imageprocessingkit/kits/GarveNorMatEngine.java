/*
 * A Java front end for native matting routines in the ImageProcessingKits library, converting
 * between Bitmap and ImagePackage around each native call. The matting paths follow one recipe:
 * compute a working size from coOrigin, resize all three inputs to it, run a native algorithm, and
 * request coOrigin's size for the result. The intermediate is then recycled. imgMat sets the
 * static sPath that every matting call passes as its temporary path, so imgMatFirst and
 * imgMatSecond pass null until imgMat has run. mattingOperation races the two native algorithms on
 * worker threads under a polling timeout.
 */
package com.garvenor.imageprocessingkit.kits;

import android.content.Context;
import android.graphics.Bitmap;

import com.garvenor.imageprocessingkit.util.ImagePackage;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class GarveNorMatEngine {
    static {
        System.loadLibrary("ImageProcessingKits");
    }
    private static GarveNorMatEngine sEngine = null;
    /**
     * Polling interval in milliseconds between completion checks in mattingOperation.
     */
    private static final int UNIT_TIME = 100;
    /**
     * A directory path with a trailing slash, assigned only in imgMat and passed to the native
     * matting routines as tmpPath.
     */
    private static String sPath = null;


    /**
     * Runs the first native algorithm on the packages prepared by ImgMatThread and returns the
     * result as a Bitmap; an exception thrown here reaches the caller as ExecutionException from
     * Future.get.
     */
    private class ImgMatThreadFirst extends ImgMatThread implements Callable<Bitmap>{

        public ImgMatThreadFirst(Bitmap mCoBitmap, Bitmap mCbBitmap, Bitmap mCfBitmap) {
            super(mCoBitmap, mCbBitmap, mCfBitmap);
        }

        @Override
        public Bitmap call() throws Exception {
            ImagePackage result = ZImgMatFirst(mCoBuff, mCbBuff, mCfBuff, sPath);
            return result.getBitmap();
        }
    }

    /**
     * Same as ImgMatThreadFirst but with the second native algorithm, so the two can compete on
     * identical inputs.
     */
    private class ImgMatThreadSecond extends ImgMatThread implements Callable<Bitmap> {

        public ImgMatThreadSecond(Bitmap mCoBitmap, Bitmap mCbBitmap, Bitmap mCfBitmap) {
            super(mCoBitmap, mCbBitmap, mCfBitmap);
        }

        @Override
        public Bitmap call() throws Exception {
            ImagePackage result = ZImgMatSecond(mCoBuff, mCbBuff, mCfBuff, sPath);
            return result.getBitmap();
        }
    }

    /**
     * Base for both tasks: it wraps the three working-size bitmaps into ImagePackage objects in
     * its constructor, on the submitting thread, before the task is queued.
     */
    private class ImgMatThread {

        protected ImagePackage mCoBuff;
        protected ImagePackage mCbBuff;
        protected ImagePackage mCfBuff;

        public ImgMatThread(Bitmap mCoBitmap, Bitmap mCbBitmap, Bitmap mCfBitmap) {
            mCoBuff = new ImagePackage(mCoBitmap);
            mCbBuff = new ImagePackage(mCbBitmap);
            mCfBuff = new ImagePackage(mCfBitmap);
        }
    }

    /**
     * Creates the engine on first use and returns that same object afterwards; the class keeps
     * only static state.
     */
    public static GarveNorMatEngine getInstance() {
        if(sEngine != null)
            return sEngine;

        sEngine = new GarveNorMatEngine();
        return sEngine;
    }

    /**
     * Runs the first native algorithm alone and synchronously, using the same working-size recipe
     * as mattingOperation but with no timeout and no fallback.
     */
    public Bitmap imgMatFirst(Bitmap coOrigin, Bitmap cbFore, Bitmap cfFore) {
        Bitmap compositedImage = null;
        int resizeWidth = 240*2;
        int resizeHeight = 240*2;
        // The working size fits the image to 480 on its longer side. Example: 960x1280 gives
        // 360x480. A 1280x960 landscape gives 480x360, which the check below turns back into
        // 1280x960, so landscape inputs are processed at full size.
        if(coOrigin.getWidth() > coOrigin.getHeight()) {
            resizeHeight = coOrigin.getHeight() * resizeHeight / coOrigin.getWidth();
        }else {
            resizeWidth = coOrigin.getWidth() * resizeWidth / coOrigin.getHeight();
        }
        if(resizeWidth > resizeHeight) {
            resizeWidth = coOrigin.getWidth();
            resizeHeight = coOrigin.getHeight();
        }

        ImagePackage resizePackage;
        Bitmap coBuff;
        Bitmap cbBuff;
        Bitmap cfBuff;

        // All three inputs get the same target dimensions, derived from coOrigin alone.
        resizePackage = resizeImageMat(new ImagePackage(coOrigin), resizeWidth, resizeHeight);
        coBuff = resizePackage.getBitmap();
        resizePackage = resizeImageMat(new ImagePackage(cbFore), resizeWidth, resizeHeight);
        cbBuff = resizePackage.getBitmap();
        resizePackage = resizeImageMat(new ImagePackage(cfFore), resizeWidth, resizeHeight);
        cfBuff = resizePackage.getBitmap();

        ImagePackage matResult = ZImgMatFirst(new ImagePackage(coBuff), new ImagePackage(cbBuff), new ImagePackage(cfBuff), sPath);
        compositedImage = matResult.getBitmap();

        // Requests coOrigin's dimensions for the output, then recycles the working-size matte.
        matResult = resizeImageMat(new ImagePackage(compositedImage), coOrigin.getWidth(), coOrigin.getHeight());
        Bitmap resultBitmap =  matResult.getBitmap();
        compositedImage.recycle();
        return resultBitmap;
    }

    public Bitmap imgMatSecond(Bitmap coOrigin, Bitmap cbFore, Bitmap cfFore) {
        Bitmap compositedImage = null;
        int resizeWidth = 240*2;
        int resizeHeight = 240*2;
        if(coOrigin.getWidth() > coOrigin.getHeight()) {
            resizeHeight = coOrigin.getHeight() * resizeHeight / coOrigin.getWidth();
        }else {
            resizeWidth = coOrigin.getWidth() * resizeWidth / coOrigin.getHeight();
        }
        if(resizeWidth > resizeHeight) {
            resizeWidth = coOrigin.getWidth();
            resizeHeight = coOrigin.getHeight();
        }

        ImagePackage resizePackage;
        Bitmap coBuff;
        Bitmap cbBuff;
        Bitmap cfBuff;

        resizePackage = resizeImageMat(new ImagePackage(coOrigin), resizeWidth, resizeHeight);
        coBuff = resizePackage.getBitmap();
        resizePackage = resizeImageMat(new ImagePackage(cbFore), resizeWidth, resizeHeight);
        cbBuff = resizePackage.getBitmap();
        resizePackage = resizeImageMat(new ImagePackage(cfFore), resizeWidth, resizeHeight);
        cfBuff = resizePackage.getBitmap();

        ImagePackage matResult = ZImgMatSecond(new ImagePackage(coBuff), new ImagePackage(cbBuff), new ImagePackage(cfBuff), sPath);
        compositedImage = matResult.getBitmap();

        matResult = resizeImageMat(new ImagePackage(compositedImage), coOrigin.getWidth(), coOrigin.getHeight());
        Bitmap resultBitmap =  matResult.getBitmap();
        compositedImage.recycle();
        return resultBitmap;
    }

    public Bitmap imgMat(Bitmap coOrigin, Bitmap cbFore, Bitmap cfFore, Context context, int effect) {
        Bitmap compositedImage = null;
        // Must be set before mattingOperation submits its tasks, because the tasks read sPath when
        // they run.
        sPath = context.getFilesDir().getAbsolutePath()+"/";
        try {
            compositedImage = mattingOperation(coOrigin, cbFore, cfFore, context, effect);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // On a timeout, an exception or no result, the caller gets back the same cfFore object it
        // passed in, so recycling the returned bitmap also recycles cfFore.
        if(compositedImage == null) {
            compositedImage = cfFore;
        }
        return  compositedImage;
    }
    /**
     * A thin wrapper: it packages the bitmap, runs the native routine of the same name and unwraps
     * the result, with no resizing and no temporary path.
     */
    public Bitmap imgMatGetShow(Bitmap srcImg) {
        ImagePackage src = new ImagePackage(srcImg);
        ImagePackage result = null;
        result = imgMatGetShow(src);
        return result.getBitmap();
    }

    public Bitmap imgMatMosaic(Bitmap coOrigin, Bitmap cbFore) {
        Bitmap result;
        ImagePackage src = new ImagePackage(coOrigin);
        ImagePackage dst;
        dst = imgMatMosaic(src, new ImagePackage(cbFore));
        result = dst.getBitmap();
        return result;
    }

    /**
     * Passes both bitmaps at their own sizes, unlike the matting paths, which resize first.
     */
    public Bitmap imgMatPNG(Bitmap coOrigin, Bitmap cfFore) {
        Bitmap imgPNG = null;
        ImagePackage srcImg = new ImagePackage(coOrigin);
        ImagePackage foreImg = new ImagePackage(cfFore);
        ImagePackage result = imgMatPNG(srcImg, foreImg);

        imgPNG = result.getBitmap();
        return imgPNG;
    }

    /**
     * Native entry points: every image crosses the boundary as an ImagePackage, and the two
     * matting routines also receive the temporary path.
     */
    static private native ImagePackage ZImgMatFirst(ImagePackage coBuff, ImagePackage cbBuff, ImagePackage cfBuff, String tmpPath);

    static private native ImagePackage ZImgMatSecond(ImagePackage coBuff, ImagePackage cbBuff, ImagePackage cfBuff, String tmpPath);

    static private native ImagePackage imgMatGetShow(ImagePackage srcImg);

    static private native ImagePackage imgMatMosaic(ImagePackage srcImg, ImagePackage trackImg);

    static private native ImagePackage imgMatPNG(ImagePackage coOrigin, ImagePackage cfFore);

    static private native ImagePackage resizeImageMat(ImagePackage srcImg, int width, int height);

    /**
     * Called by mattingOperation for each algorithm whose result it did not take; the returned int
     * is ignored.
     */
    static private native int changeStaFirStMat();

    static private native int chageeStaSceOrMat();

    private Bitmap resizeImageMat(Bitmap bitmap, int width, int height) {
        ImagePackage src = new ImagePackage(bitmap);
        ImagePackage dst;
        dst = resizeImageMat(src, width, height);
        return dst.getBitmap();
    }

    /**
     * Propagates InterruptedException and ExecutionException from sleeping or from Future.get,
     * which imgMat turns into its cfFore fallback; returns null when the polling ends with no
     * result taken.
     */
    private Bitmap mattingOperation(Bitmap coOrigin, Bitmap cbFore, Bitmap cfFore, Context context, int effect) throws InterruptedException, ExecutionException {
        Bitmap compositedImage = null;
        int resizeWidth = 240*2;
        int resizeHeight = 240*2;
        if(coOrigin.getWidth() > coOrigin.getHeight()) {
            resizeHeight = coOrigin.getHeight() * resizeHeight / coOrigin.getWidth();
        }else {
            resizeWidth = coOrigin.getWidth() * resizeWidth / coOrigin.getHeight();
        }
        if(resizeWidth > resizeHeight) {
            resizeWidth = coOrigin.getWidth();
            resizeHeight = coOrigin.getHeight();
        }

        ImagePackage resizePackage;
        Bitmap coBuff;
        Bitmap cbBuff;
        Bitmap cfBuff;

        resizePackage = resizeImageMat(new ImagePackage(coOrigin), resizeWidth, resizeHeight);
        coBuff = resizePackage.getBitmap();
        resizePackage = resizeImageMat(new ImagePackage(cbFore), resizeWidth, resizeHeight);
        cbBuff = resizePackage.getBitmap();
        resizePackage = resizeImageMat(new ImagePackage(cfFore), resizeWidth, resizeHeight);
        cfBuff = resizePackage.getBitmap();
        //准备线程运行参数
        final int TIME_OUT = 900;
        final int SWITH_TIME = 191;
        // Two fixed threads let both algorithms start at once instead of one queueing behind the
        // other.
        ExecutorService cachedThreadPool = Executors.newFixedThreadPool(2);

        ImgMatThreadFirst run1 = new ImgMatThreadFirst(coBuff, cbBuff, cfBuff);
        ImgMatThreadSecond run2 = new ImgMatThreadSecond(coBuff, cbBuff, cfBuff);
        Future<Bitmap> result1 = cachedThreadPool.submit(run1);
        Future<Bitmap> result2 = cachedThreadPool.submit(run2);
        Bitmap matted = null;
        Bitmap mattedSecond = null;

        try {
        // only the first algorithm is awaited until the switch time, then whichever finishes first wins
        for(int i=0; i<TIME_OUT; i++) {
            // With UNIT_TIME at 100 ms, the first 191 polls give the first algorithm about 19.1 s
            // of exclusive waiting; polling stops after 900 polls, about 90 s of sleep in all.
            if(i<SWITH_TIME) {
                if(result1.isDone()) {
                    matted = result1.get();
                    break;
                }
                Thread.sleep(UNIT_TIME);
                continue;
            }
            // The first algorithm is checked before the second, so if both are done at the same
            // poll, its result is preferred.
            if(result1.isDone()) {
                matted = result1.get();
                break;
            }
            if(result2.isDone()) {
                mattedSecond = result2.get();
                break;
            }
            Thread.sleep(UNIT_TIME);
        }
        // After a normal loop exit at most one result is set, so at least one of these native
        // calls runs, and both run when the loop times out.
        if(matted == null) {
            changeStaFirStMat();
        }
        if(mattedSecond == null) {
            chageeStaSceOrMat();
        }

        } finally {
        // Runs on every exit, including exceptions from get: it interrupts any task still running
        // and recycles the three working-size inputs.
        cachedThreadPool.shutdownNow();
        coBuff.recycle();
        cbBuff.recycle();
        cfBuff.recycle();
        }
        // Neither algorithm delivered: imgMat falls back to cfFore.
        if(matted == null && mattedSecond == null) {
            return null;
        }
        ImagePackage matResult;
        if(matted != null) {
            // The chosen matte is requested at coOrigin's dimensions and the working-size copy is
            // recycled, so the caller holds only the full-size result.
            matResult = resizeImageMat(new ImagePackage(matted), coOrigin.getWidth(), coOrigin.getHeight());
            compositedImage = matResult.getBitmap();
            matted.recycle();
        }else {
            matResult = resizeImageMat(new ImagePackage(mattedSecond), coOrigin.getWidth(), coOrigin.getHeight());
            compositedImage = matResult.getBitmap();
            mattedSecond.recycle();
        }
        return compositedImage;
    }
}
