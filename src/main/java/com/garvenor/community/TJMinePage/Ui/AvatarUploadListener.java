/*
 * Handles the avatar upload reply by parsing it as GsonParse; only status "1" changes anything.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.GsonParse;

class AvatarUploadListener implements Listener<String> {
	final ModifyMessageActivity activity;

	AvatarUploadListener(ModifyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		System.out.println("结果" + response);
		GsonParse result = new Gson().fromJson(response,
				GsonParse.class);
		if (result.status.equals("1")) {
			// Both image-loader caches are emptied so previously cached images are not reused.
			activity.imageLoader.clearMemoryCache();
			activity.imageLoader.clearDiskCache();
			// Shows the local bitmap that was uploaded rather than downloading it back.
			activity.pictureImage.setImageBitmap(activity.avatarBitmap);
			UserSession.avatar = result.avatURL;
		}
	}

}
