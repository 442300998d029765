/*
 * Supplies the album type selection view for a popup: each createView call inflates a fresh
 * popup_album_type layout with no parent attached.
 */
package com.garvenor.tool.module.album.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.garvenor.tool.R;
import com.welrodor.xcommon.view.popup.PopupViewProvider;

/**
 * 相册类型选择
 */
public class AlbumTypePopup implements PopupViewProvider {
    public AlbumTypePopup() {
    }


    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.popup_album_type, null);
    }
}
