package com.welrodor.xcommon.view.popup;

import android.content.Context;
import android.view.View;

/**
 * Makes the content view of a popup.
 */
public interface PopupViewProvider {
    View createView(Context context);
}
