/*
 * Loads brush parameters from a properties asset and shares them through a lazily created
 * singleton; the constructor overwrites the defaults of the public fields.
 */
package com.garvenor.tool.module.mat.view.settings;

import android.content.Context;

import java.io.InputStream;
import java.util.Properties;

/**
 * 魔法笔刷用到的可用参数集合类
 */
public class BrushSettings {

    //------------------------------------------------------
    // 实例成员变量
    //------------------------------------------------------

    public float maxScale = 1;

    public int initPenRadius = 36;
    public int screenLength = 560;
    public float penIntensity = 1;
    public float eraserIntensity = 1;
    public float penEraserRatio = 1;

    //------------------------------------------------------
    // 单例模式
    //------------------------------------------------------
    private static BrushSettings instance = null;

    /**
     * Synchronized so that concurrent first calls build only one instance; the context is used
     * only on that first call, and later calls ignore it.
     */
    public static synchronized  BrushSettings getInstance(Context context){
        if(instance != null)
            return instance;
        else {
            instance = new BrushSettings(context);
            return instance;
        }
    }

    private BrushSettings(Context context){
        Properties properties = new Properties();
        // If opening or loading fails, the error is printed and execution continues with an empty
        // Properties.
        try (InputStream inputStream = context.getAssets().open("magicBrushInitParas.properties")) {
            properties.load(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A missing key gives null, which makes the parse throw, so construction fails instead of
        // keeping the default value.
        this.maxScale = Float.parseFloat(properties.getProperty("maxScale"));
        this.initPenRadius = Integer.parseInt(properties.getProperty("initPenRaduis"));
        this.penIntensity = Float.parseFloat(properties.getProperty("initPenIntensity"));
        this.eraserIntensity = Float.parseFloat(properties.getProperty("initEraserIntensity"));
        this.penEraserRatio = Float.parseFloat(properties.getProperty("ratioBetweenPenAndEraser"));
        this.screenLength = Integer.parseInt(properties.getProperty("initScreenLength"));
    }

}
