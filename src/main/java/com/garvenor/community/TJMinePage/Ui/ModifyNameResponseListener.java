/*
 * Handles the name-change reply, then closes the editor with result code 1 whatever the status
 * was.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.GsonParse;

class ModifyNameResponseListener implements Listener<String> {
	final ModifyNameActivity activity;

	ModifyNameResponseListener(ModifyNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		System.out.println("修改姓名" + response);
		GsonParse result = new Gson().fromJson(response, GsonParse.class); 
		// Status "1" stores the name Base64-encoded, as it was sent, in UserSession and under
		// "nickname" in userPrefs; commit() writes before returning.
		if (result.status.equals("1")) {
			UserSession.userName = activity.imageDealUtil.encodeBase64(activity.nameEdit.getText().toString());
			
			SharedPreferences.Editor editor = activity.userPrefs.edit();
			editor.putString("nickname", UserSession.userName);
			editor.commit();
		}else if (result.status.equals("3")) {
			Toast.makeText(activity, "昵称已被占用！", Toast.LENGTH_SHORT).show();
        }else if (result.status.equals("4")) {
        	Toast.makeText(activity, "昵称中包含敏感词！", Toast.LENGTH_SHORT).show();
        }
		// Reached for every status, so the caller gets 1 even when the name was rejected.
		activity.setResult(1);
		activity.finish();

	}
}
