/*
 * Holds one material entry as five strings (file name, type, time, group name and upload flag) and
 * passes it between Android components through Parcelable. Time is whole seconds since the epoch
 * as text, set by the caller or taken from the clock at construction or in updateTime.
 */
package com.garvenor.tool.module.material.myMT.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地素材
 */
public class MyMT implements Parcelable {

    private String fileName;
    private String type;
    private String time;
    /**
     * These defaults give groupName an empty value and upLoad "0" for constructors that leave them
     * unset. setUpLoad ignores null, so the default is only replaced by a real value.
     */
    private String groupName = "";
    private String upLoad = "0";

    public MyMT() {
    }

    public MyMT(String fileName, String type) {
        this.fileName = fileName;
        this.type = type;
        // Milliseconds are divided by 1000 with integer division, so 1234567 ms becomes "1234" and
        // the fractional second is dropped.
        this.time = (System.currentTimeMillis() / 1000) + "";
    }

    public MyMT(String fileName, String type, String time) {
        this.fileName = fileName;
        this.type = type;
        this.time = time;
    }

    public MyMT(String fileName, String type, String groupName, boolean needTime) {
        this.fileName = fileName;
        this.type = type;
        this.groupName = groupName;
        this.time = (System.currentTimeMillis() / 1000) + "";
    }

    public MyMT(String fileName, String type, String time, String groupName) {
        this.fileName = fileName;
        this.type = type;
        this.time = time;
        this.groupName = groupName;
    }

    public MyMT(String fileName, String type, String time, String groupName, String useLoad) {
        this.fileName = fileName;
        this.type = type;
        this.time = time;
        this.groupName = groupName;
        this.upLoad = useLoad;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one order without
     * the other shifts every value into the wrong field.
     */
    protected MyMT(Parcel in) {
        fileName = in.readString();
        type = in.readString();
        time = in.readString();
        groupName = in.readString();
        upLoad = in.readString();
    }

    /**
     * The Parcelable framework uses this to rebuild single instances and typed arrays when a MyMT
     * is read back from a Parcel.
     */
    public static final Creator<MyMT> CREATOR = new Creator<MyMT>() {
        @Override
        public MyMT createFromParcel(Parcel in) {
            return new MyMT(in);
        }

        @Override
        public MyMT[] newArray(int size) {
            return new MyMT[size];
        }
    };

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void updateTime() {
        this.time = (System.currentTimeMillis() / 1000) + "";
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getUpLoad() {
        return upLoad;
    }

    public void setUpLoad(String upLoad) {
        if (upLoad != null) {
            this.upLoad = upLoad;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(type);
        dest.writeString(time);
        dest.writeString(groupName);
        dest.writeString(upLoad);
    }
}
