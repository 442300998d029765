/*
 * An Application subclass that sets up shared SDKs once, in onCreate, and keeps the application
 * context in a static field. The order in initSdks is: publish appContext, init GlobalConfig,
 * SdkInitializer, ImageSaver and FileUtil, configure ImageLoader, then clear the ImageSaver cache.
 */
package com.garvenor.tj;

import android.app.Application;
import android.content.Context;

import com.garvenor.community.main.SdkInitializer;
import com.garvenor.tool.module.material.myMT.storage.AllMtDao;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.welrodor.xcommon.GlobalConfig;
import com.welrodor.xcommon.utils.file.FileUtil;
import com.welrodor.xcommon.utils.ImageSaver;

import java.util.List;

public class AppContext extends Application {

	/**
	 * In initImageLoader this picks a tenth of the heap for the memory cache in debug builds and a
	 * quarter otherwise.
	 */
	public static final boolean DEBUG_MODE = BuildConfig.DEBUG;

	public static Context appContext;

	@Override
	public void onCreate() {
		super.onCreate();

		initSdks();
	}

	private void initSdks() {
		appContext = getApplicationContext();

		GlobalConfig.init(getApplicationContext(), false);
		SdkInitializer.init(getApplicationContext());
		ImageSaver.init(getApplicationContext());

		FileUtil.init(getApplicationContext());

		// 初始化ImageLoader
		initImageLoader(getApplicationContext());

		// File names stored by AllMtDao are passed as excluded paths to ImageSaver.clearCache. The
		// DAO is closed before the clearing runs.
		AllMtDao allMtDao = new AllMtDao(getApplicationContext());
		List<String> excludedPaths = allMtDao.queryFileNames();
		allMtDao.close();
		ImageSaver.clearCache(getApplicationContext(), excludedPaths);

	}

	/**
	 * 初始化imgeloader
	 * 
	 * @param context
	 */
	public static void initImageLoader(Context context) {
		ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
				context);
		config.threadPriority(Thread.NORM_PRIORITY);
		config.denyCacheImageMultipleSizesInMemory();
		// Example: with a 256 MB max heap the memory cache is 64 MB in release and about 25.6 MB
		// in debug.
		config.memoryCacheSize((int) Runtime.getRuntime().maxMemory()
				/ (DEBUG_MODE ? 10 : 4));
		config.diskCacheFileNameGenerator(new Md5FileNameGenerator());// 将保存的时候的URI名称用MD5
																		// 加密
		config.diskCacheSize(1024 * 1024 * 100);
		// LIFO makes the most recently requested images load first.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);

		config.imageDownloader(new BaseImageDownloader(context, 5 * 1000,
				5 * 1000)); // connectTimeout (5 s), readTimeout (5 s)超时时间
		// The ImageLoader singleton must be initialised before any image is displayed through it.
		ImageLoader.getInstance().init(config.build());
	}
}
