package com.garvenor.community.TJBasePage.Ui;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final CommenActivity activity;
	
	KeyboardLayoutListener(CommenActivity activity){
		this.activity = activity;
	}
	@Override
	public void onGlobalLayout() {
		Rect r = new Rect();
		// r will be populated with the coordinates of your view that area still
		// visible.
		activity.mainLayout.getWindowVisibleDisplayFrame(r);
		// Root height minus the visible frame height, e.g. 1920 - 1200 = 720. Any other covered
		// area is included in the value.
		int heightDiff = activity.mainLayout.getRootView().getHeight()
				- (r.bottom - r.top);
		int keyboardHeight = heightDiff;
		activity.keyboardHeight = keyboardHeight;
	}

}
