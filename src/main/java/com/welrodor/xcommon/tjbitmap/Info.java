package com.welrodor.xcommon.tjbitmap;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Names an image stored on disk, handed between screens as the "info" extra. The type tells which
 * files hold it: 0 = "rgba"+title+".jpg"; 1 = "rgba"+title+".png" (source with alpha);
 * 2 = "rgba"+title+".jpg" with the mask "mask"+title+".jpg".
 */
public class Info implements Parcelable {
    private final String title;
    private final int type;

    public Info(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return getTitle();
    }

    public int getType() {
        return type;
    }

    public int getImageType() {
        return getType();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(type);
    }

    public static final Creator<Info> CREATOR = new Creator<Info>() {
        @Override
        public Info createFromParcel(Parcel in) {
            return new Info(in.readString(), in.readInt());
        }

        @Override
        public Info[] newArray(int size) {
            return new Info[size];
        }
    };
}
