package com.garvenor.community.TJMinePage.Ui;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.garvenor.community.TJUtils.UserSession;
import com.garvenor.community.TJUtils.model.GsonParse;

class ModifySignatureResponseListener implements Listener<String> {
	final ModifySignatureActivity activity;

	ModifySignatureResponseListener(ModifySignatureActivity paramModifySignatureActivity) {
		this.activity = paramModifySignatureActivity;
	}

	@Override
	public void onResponse(String paramString) {
		System.out.println("结果" + paramString);
		GsonParse localGsonParse = (GsonParse) new Gson().fromJson(paramString, GsonParse.class); 
		// Only status "1" updates UserSession.signature, stored as Base64 like the request field.
		// Result 2 is set and the screen closes for every status.
		if (localGsonParse.status.equals("1")) {
			UserSession.signature = activity.imageDealUtil.encodeBase64(activity.signatureEdit.getText().toString());
		
		}
		activity.setResult(2);
		activity.finish();

	}
}
