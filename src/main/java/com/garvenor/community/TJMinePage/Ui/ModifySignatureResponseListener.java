/*
 * Handles the signature reply: on status "1" stores the Base64 signature in UserSession.
 */
package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.GsonParse;

class ModifySignatureResponseListener implements Listener<String> {
	final ModifySignatureActivity activity;

	ModifySignatureResponseListener(ModifySignatureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		System.out.println("结果" + response);
		GsonParse result = new Gson().fromJson(response, GsonParse.class); 
		if (result.status.equals("1")) {
			UserSession.signature = activity.imageDealUtil.encodeBase64(activity.signatureEdit.getText().toString());
		
		}
		// Result 2 is set on every status, so the caller can't tell from it whether the save
		// worked.
		activity.setResult(2);
		activity.finish();

	}
}
