package com.garvenor.tool.module.material.myMT.model;

/**
 * 抠图记录: one saved cut-out of the mat screen (Table_mat). The type is stored as text, the
 * Info type as a number ("0", "1", ...), and time as Unix seconds.
 */
public class Mat {

    private String userId;
    private String title;
    private String type;
    private String time;

    public Mat() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Stores an Info type as its text form, the form read back from the table.
     */
    public void setType(int type) {
        this.type = String.valueOf(type);
    }

    /**
     * The type as the Info type number.
     */
    public int getTypeInt() {
        return Integer.parseInt(type);
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
