/*
 * Holds one template entry: an Integer status, an Integer etid and a file string, with no toString
 * override.
 */
package com.garvenor.community.TJUtils.model;

/**
 * 模板中的一条的结构
 */
public class TemplateList {
    public Integer status;
    public Integer etid;
    public String file;

    public TemplateList() {
    }

    public TemplateList(Integer status, Integer etid, String file) {
        this.status = status;
        this.etid = etid;
        this.file = file;
    }
}
