package com.garvenor.tool.module.material.myMT.model;

/**
 * 素材分组: a named group of the user's materials, listed by its index (Table_MT_Group).
 */
public class MTGroup {

    private String name;
    private int index;

    public MTGroup() {
    }

    public MTGroup(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
