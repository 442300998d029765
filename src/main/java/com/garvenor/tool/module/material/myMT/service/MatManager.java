/*
 * Keeps one shared manager that stamps each saved Mat with its user id and reads and writes
 * through a MatDao opened and closed within each call. Whichever of getInstance and
 * getInstanceForUser runs first builds the instance and fixes its user id. Later calls return that
 * same instance and ignore any user id passed.
 */
package com.garvenor.tool.module.material.myMT.service;

import android.content.Context;

import com.garvenor.tool.module.material.myMT.model.Mat;
import com.garvenor.tool.module.material.myMT.storage.MatDao;
import com.welrodor.xcommon.GlobalConfig;

import java.util.List;

/**
 * Mat管理器
 */
public class MatManager {

    private static MatManager instance;
    private Context appContext;
    private String userId;

    public static MatManager getInstance() {
        if (instance == null) {
            instance = new MatManager(GlobalConfig.appContext);
        }
        return instance;
    }

    /**
     * If an instance already exists, userId is ignored, so a second user keeps the first caller's
     * id.
     */
    public static MatManager getInstanceForUser(String userId) {
        if (instance == null) {
            instance = new MatManager(GlobalConfig.appContext, userId);
        }
        return instance;
    }

    private MatManager(Context context, String userId) {
        this.appContext = context.getApplicationContext();
        this.userId = userId;
    }

    private MatManager(Context context) {
        // Unlike the other constructor, the context is kept as passed and the user id defaults to
        // "0".
        this.appContext = context;
        this.userId = "0";
    }

    /**
     * 保存一个Mat
     *
     * @param mat Mat
     */
    public void saveMat(Mat mat) {
        mat.setUserId(this.userId);
        MatDao dao = new MatDao(appContext);
        dao.save(mat);
        dao.close();
    }

    /**
     * 保存Mat
     *
     * @param mts 需要保存的Mat
     */
    public void saveMats(List<Mat> mts) {
        MatDao dao = new MatDao(appContext);
        for (Mat mt : mts) {
            mt.setUserId(userId);
            dao.save(mt);
        }
        dao.close();
    }

    /**
     * 删除Mat
     */
    public void deleteMats(List<String> ids) {
        if (ids == null || ids.size() == 0) return;
        //按标题删除mat
        MatDao dao = new MatDao(appContext);
        for (String id : ids) {
            // The delete matches on title alone, so a title's rows go for every user id.
            dao.deleteByTitle(id);
        }
        dao.close();
    }

    /**
     * 获取所有的Mat
     *
     * @return List<Mat>
     */
    public List<Mat> getMats() {
        MatDao dao = new MatDao(appContext);
        List<Mat> mts = dao.queryAll();
        dao.close();
        return mts;
    }

}
