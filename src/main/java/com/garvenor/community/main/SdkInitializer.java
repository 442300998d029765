/*
 * Sets up app-wide SDK state from a context: installs MultiDex, creates the share API instance,
 * keeps the context in a static field, then registers app keys for three sharing platforms and the
 * Weibo callback page.
 */
package com.garvenor.community.main;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

public class SdkInitializer{
	
	private static Context appContext = null;
	
	public static void init(Context context){		
		
		MultiDex.install(context);
		
		UMShareAPI.get(context);
		
		appContext = context;
		
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		
		PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET");
		
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		
		//设置新浪回调页面
		Config.REDIRECT_URL = "http://sns.whalecloud.com/sina2/callback";     
		
	}
}
