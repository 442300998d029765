/*
 * Models a layer list response read by GsonUtil.parseLayerList: a status string, an
 * expressionTemplateURLHeader string and a list of layerResult entries, each an etid string and a
 * file string. Gson fills the public fields by exact name.
 */
package com.garvenor.community.TJUtils.model;

import java.util.ArrayList;

public class LayerList {

    public String status;
    public ArrayList<layerResult> result;
    public String expressionTemplateURLHeader;

    @Override
    public String toString() {
        // The output labels the list layerResults, while the field, and so the JSON key Gson
        // reads, is result.
        return "LayerList{" +
                "status='" + status + '\'' +
                ", layerResults=" + result +
                ", expressionTemplateURLHeader='" + expressionTemplateURLHeader + '\'' +
                '}';
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself; null after a failed parse, since the fallback is new
     * LayerList().
     */
    public ArrayList<layerResult> getResult() {
        return result;
    }

    public void setResult(ArrayList<layerResult> result) {
        this.result = result;
    }

    public String getExpressionTemplateURLHeader() {
        return expressionTemplateURLHeader;
    }

    public void setExpressionTemplateURLHeader(String expressionTemplateURLHeader) {
        this.expressionTemplateURLHeader = expressionTemplateURLHeader;
    }

    /**
     * Lower-case non-static inner class; each entry holds a reference to an enclosing LayerList
     * and two plain strings.
     */
    public class layerResult {
        public String etid;
        public String file;

        @Override
        public String toString() {
            return "layerResult{" +
                    "etid='" + etid + '\'' +
                    ", file='" + file + '\'' +
                    '}';
        }

        public String getEtid() {
            return etid;
        }

        public void setEtid(String etid) {
            this.etid = etid;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }
    }
}
