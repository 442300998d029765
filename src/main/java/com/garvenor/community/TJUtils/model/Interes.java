/*
 * Models a three-level response read by GsonUtil.parseInteres. An Interes holds status,
 * searchNumber, URLHeader and avatURLHeader strings plus a list of Result. Each Result carries
 * tpid, name, nmpt and a list of Image, and each Image holds fourteen string fields. Gson fills
 * every public field by exact name and never calls the accessors. All three classes implement
 * Serializable, and because Result and Image are inner classes, serializing an Image also writes
 * its enclosing Result and Interes.
 */
package com.garvenor.community.TJUtils.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Interes implements Serializable {
    @Override
    public String toString() {
        // Prints result through ArrayList.toString, which reaches Result.toString and then each
        // Image's, so the whole tree ends up in one string.
        return "Interes{" +
                "status='" +status + '\'' +
                ", searchNumber='" + searchNumber + '\'' +
                ", result=" + result +
                ", URLHeader='" + URLHeader + '\'' +
                ", avatURLHeader='" + avatURLHeader + '\'' +
                '}';
    }

    /**
     * searchNumber is stored as a string; no numeric parsing or range check happens here.
     */
    public String getSearchNumber() {
        return searchNumber;
    }

    public void setSearchNumber(String searchNumber) {
        this.searchNumber = searchNumber;
    }

    public String getAvatURLHeader() {
        return avatURLHeader;
    }

    public void setAvatURLHeader(String avatURLHeader) {
        this.avatURLHeader = avatURLHeader;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself; it is null when the key is missing or when parseInteres fell
     * back to new Interes().
     */
    public ArrayList<Result> getResult() {
        return result;
    }

    public void setResult(ArrayList<Result> result) {
        this.result = result;
    }

    public String getURLHeader() {
        return URLHeader;
    }

    public void setURLHeader(String URLHeader) {
        this.URLHeader = URLHeader;
    }

    /**
     * Declared after the accessors; declaration order has no effect on Gson, which matches names
     * exactly, case included.
     */
    public String status;
    public String searchNumber;
    public ArrayList<Result> result;
    public String URLHeader;
    public String avatURLHeader;


    /**
     * Inner class of Interes; Java serialization of a Result also writes its enclosing Interes, so
     * both must stay Serializable.
     */
    public class Result implements  Serializable{

        public String tpid;
        public String name;
        public String nmpt;
        /**
         * Null when the entry has no image key; nothing here creates a default list.
         */
        public ArrayList<Image> image;

        @Override
        public String toString() {
            return "Result{" +
                    "tpid='" + tpid + '\'' +
                    ", name='" + name + '\'' +
                    ", nmpt='" + nmpt + '\'' +
                    ", image=" + image +
                    '}';
        }

        public String getNmpt() {
            return nmpt;
        }

        public void setNmpt(String nmpt) {
            this.nmpt = nmpt;
        }

        public String getTpid() {
            return tpid;
        }

        public void setTpid(String tpid) {
            this.tpid = tpid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the live list, not a copy.
         */
        public ArrayList<Image> getImage() {
            return image;
        }

        public void setImage(ArrayList<Image> image) {
            this.image = image;
        }

        /**
         * Nested two levels deep: each Image references its enclosing Result, which in turn
         * references its Interes.
         */
        public class Image implements  Serializable {

            public String file;
            public String thid;
            public String usid;
            public String usnm;
            public String stsh;
            public String nmpr;
            public String text;
            public String stus;
            public String nmry;
            public String tmrs;
            public String nmcm;
            /**
             * tpid and tmcl, the other two of the fourteen fields, are declared further down among
             * the methods; all are strings with plain accessors.
             */
            public String tpnm;

            public String getTpnm() {
                return tpnm;
            }

            public void setTpnm(String tpnm) {
                this.tpnm = tpnm;
            }

            public String getTmcl() {
                return tmcl;
            }

            public void setTmcl(String tmcl) {
                this.tmcl = tmcl;
            }

            /**
             * Declared between methods, yet still set by Gson and printed by toString like the
             * fields above.
             */
            public String tpid;
            public String tmcl;

            @Override
            public String toString() {
                // Prints all fourteen fields; a new field must be added here by hand to appear in
                // logs.
                return "Image{" +
                        "file='" + file + '\'' +
                        ", thid='" + thid + '\'' +
                        ", usid='" + usid + '\'' +
                        ", usnm='" + usnm + '\'' +
                        ", stsh='" + stsh + '\'' +
                        ", nmpr='" + nmpr + '\'' +
                        ", text='" + text + '\'' +
                        ", stus='" + stus + '\'' +
                        ", nmry='" + nmry + '\'' +
                        ", tmrs='" + tmrs + '\'' +
                        ", nmcm='" + nmcm + '\'' +
                        ", tpnm='" + tpnm + '\'' +
                        ", tpid='" + tpid + '\'' +
                        ", tmcl='" + tmcl + '\'' +
                        '}';
            }

            public String getTpid() {
                return tpid;
            }

            public void setTpid(String tpid) {
                this.tpid = tpid;
            }

            public String getNmcm() {
                return nmcm;
            }

            public void setNmcm(String nmcm) {
                this.nmcm = nmcm;
            }

            public String getNmpr() {
                return nmpr;
            }

            public void setNmpr(String nmpr) {
                this.nmpr = nmpr;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getStus() {
                return stus;
            }

            public void setStus(String stus) {
                this.stus = stus;
            }

            public String getNmry() {
                return nmry;
            }

            public void setNmry(String nmry) {
                this.nmry = nmry;
            }

            public String getTmrs() {
                return tmrs;
            }

            public void setTmrs(String tmrs) {
                this.tmrs = tmrs;
            }

            public String getUsid() {
                return usid;
            }

            public void setUsid(String usid) {
                this.usid = usid;
            }

            public String getUsnm() {
                return usnm;
            }

            public void setUsnm(String usnm) {
                this.usnm = usnm;
            }

            public String getStsh() {
                return stsh;
            }

            public void setStsh(String stsh) {
                this.stsh = stsh;
            }

            /**
             * The thid setter comes before its getter and uses an explicit this., but it is the
             * same plain assignment as the other accessors.
             */
            public void setThid(String thid) {
                this.thid=thid;
            }

            public String getThid() {
                return this.thid;
            }

            public String getFile() {
                return file;
            }

            public void setFile(String file) {
                this.file = file;
            }
        }
    }
}
