/*
 * Screen that lets the user pick one image and hands its info back to whoever started it. A tap on
 * button3, wired in initData, asks ImagePicker for an image under request code 100.
 * onActivityResult matches that code and passes the returned data to ImagePicker with an
 * AlbumResultCallback, which sets this screen's result and finishes it.
 */
package com.garvenor.tool.module.album.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garvenor.tool.R;
import com.welrodor.xcommon.activity.BaseActivity;
import com.welrodor.xcommon.utils.ImagePicker;

public class AlbumMainActivity extends BaseActivity {
    /**
     * Extra key for the picked image's info; the blend screens read the same literal "info".
     */
    public static final String EXTRA_INFO="info";
    private final int requestCode=100;
    @Override
    protected void initViews() {
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_type);
    }

    @Override
    protected void initData() {
        findViewById(R.id.button3).setOnClickListener(new AlbumMainClickListener(this));
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            switch (requestCode){
                // Only code 100, the one AlbumMainClickListener sends, is handled; cancelled or
                // other results are ignored.
                case 100:
                    ImagePicker.deliverBitmapFromActivity(getActivity(), data, new AlbumResultCallback(this));
                    break;
                default:

            }
        }
    }



}
