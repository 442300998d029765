/*
 * Profile screen that shows the user's name, id, signature and avatar from UserSession. Name and
 * signature pass through imageDealUtil.decodeBase64 before display. Its rows open editors through
 * listener classes. Results come back through onActivityResult: request code 0 carries an image
 * Info that becomes avatarBitmap and triggers uploadAvatar, while codes 1 and 2 reload the name
 * and signature labels from UserSession. resolveImageUri turns file image URIs into MediaStore
 * content URIs for callers.
 */
package com.garvenor.community.TJMinePage.Ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.garvenor.community.R;
import com.garvenor.community.TJUtils.ImageDealUtil;
import com.garvenor.community.TJUtils.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welrodor.xcommon.tjbitmap.Info;
import com.welrodor.xcommon.tjbitmap.TJBitmap;

public class ModifyMessageActivity extends Activity {

	private RelativeLayout changeLayout, nameLayout;
	private LinearLayout signatureLayout;
	private ImageView backButton;
	private TextView nameText, idText, signatureText;
	private final String imageType = "image/*";
	ImageView pictureImage;
	/**
	 * Package-visible and set just before uploadAvatar runs, so it holds the image being sent.
	 */
	Bitmap avatarBitmap;
	ImageLoader imageLoader = ImageLoader.getInstance();
	RequestQueue requestQueue;
	ImageDealUtil imageDealUtil = new ImageDealUtil();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifymessage);

		initViews();
		setListeners();
	}

	private void initViews() {
		requestQueue = Volley.newRequestQueue(getApplicationContext());
		nameText = (TextView) findViewById(R.id.tv_modifymessage_name);
		nameText.setText(imageDealUtil.decodeBase64(UserSession.userName));
		idText = (TextView) findViewById(R.id.tv_modifymessage_id);
		idText.setText(UserSession.userId);
		signatureText = (TextView) findViewById(R.id.tv_modifymessage_signature);
		if(UserSession.signature!= null){
			// A null signature leaves the layout's default text in place.
			signatureText.setText(imageDealUtil.decodeBase64(UserSession.signature));
		}
		pictureImage = (ImageView) findViewById(R.id.img_modifymessage_picture);
		// Loading is asynchronous; the view fills once the loader has the image.
		imageLoader.displayImage(UserSession.avatar, pictureImage,
				UserSession.displayOptions);
		backButton = (ImageView) findViewById(R.id.img_modifymessage_back);
		changeLayout = (RelativeLayout) findViewById(R.id.rlayout_modifymessage_change);
		signatureLayout = (LinearLayout) findViewById(R.id.layout_modifymessage_signature);
		nameLayout = (RelativeLayout) findViewById(R.id.rlayout_modifymessage_name);
	}

	private void setListeners() {
		changeLayout.setOnClickListener(new ModifyMessageChangeAvatarClickListener(this));
		nameLayout.setOnClickListener(new ModifyNameClickListener(this));
		signatureLayout.setOnClickListener(new ModifySignatureClickListener(this));
		backButton.setOnClickListener(new ModifyMessageBackClickListener(this));
	}

	/**
	 * The request object receives this activity, and results go to AvatarUploadListener or
	 * AvatarUploadErrorListener.
	 */
	private void uploadAvatar() {
		StringRequest request = new AvatarUploadRequest(this, Request.Method.POST,
				UserSession.modifyAvatarUrl, new AvatarUploadListener(this),
				new AvatarUploadErrorListener(this));
		request.setTag("modifyAvatar");
		requestQueue.add(request);
	}
	
	// Maps a file:// image URI to its MediaStore content URI when one exists
	public Uri resolveImageUri(final Intent data) {
		Uri uri = data.getData();
		final String mimeType = data.getType();
		// Only file-scheme results whose type contains "image/" are rewritten; anything else is
		// returned unchanged. getScheme and getType must return non-null values here, or this line
		// throws.
		if (uri.getScheme().equals("file") && mimeType.contains("image/")) {
			final String path = uri.getEncodedPath();
			if (path != null) {
				final String decoded = Uri.decode(path);
				final ContentResolver resolver = getContentResolver();
				final StringBuffer buff = new StringBuffer();
				// Builds the selection "(_data=?)", with the decoded path bound as its only
				// argument.
				buff.append("(").append(MediaStore.Images.ImageColumns.DATA)
						.append("=").append("?").append(")");
				final Cursor cur = resolver.query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						new String[] { MediaStore.Images.ImageColumns._ID },
						buff.toString(), new String[] { decoded }, null);
				int index = 0;
				if (cur != null) {
					try {
						// If several rows match, the id of the last one is kept.
						for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
							index = cur.getInt(cur
									.getColumnIndex(MediaStore.Images.ImageColumns._ID));
						}
					} finally {
						cur.close();
					}
				}
				// An id of 0 is treated as no match, and the file URI is returned as it came in.
				if (index == 0) {

				} else {
					final Uri uri_temp = Uri
							.parse("content://media/external/images/media/"
									+ index);
					if (uri_temp != null) {
						uri = uri_temp;
					}
				}
			}
		}
		return uri;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		 // Only code 0 with a result Intent can carry the "info" extra, and a missing extra skips
		 // the upload.
		 if (data != null && requestCode == 0) {
			 Info tjInfo = data.getParcelableExtra("info");
				if (tjInfo != null) {
					TJBitmap bitmap = new TJBitmap(
							getApplicationContext(), tjInfo);
					avatarBitmap = bitmap.getBitmap();
					// The wrapper is released right after its bitmap is read into avatarBitmap;
					// the upload then starts.
					bitmap.release();
					uploadAvatar();
				}
		}
		 
		// Codes 1 and 2 ignore resultCode and data, so the labels refresh from UserSession on any
		// return from those editors, including a cancel.
		if ((requestCode == 1) && (UserSession.userName != null)) {
			nameText.setText(imageDealUtil.decodeBase64(UserSession.userName));
		}
		if ((requestCode == 2) && (UserSession.signature != null)) {
			signatureText.setText(imageDealUtil.decodeBase64(UserSession.signature));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
		// Logs a "modifymessage" analytics event on every pause.
		com.umeng.analytics.MobclickAgent.onEvent(getApplicationContext(), "modifymessage");
	}
}
