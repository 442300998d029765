package com.garvenor.community.TJUtils.model;

import java.util.ArrayList;

/**
 * Gson model of the app recommendation list (appRecommendUrl): the logo URL header and the apps,
 * each with its name and introduction in Base64.
 */
public class AppRecommend {
    public String status;
    public String appLogoHearder;
    public ArrayList<RecommendInfo> result;

    public String getAppLogoHearder() {
        return appLogoHearder;
    }

    public ArrayList<RecommendInfo> getResult() {
        return result;
    }

    public class RecommendInfo {
        public String pkid;
        public String name;
        public String intr;
        public String logo;
        public String url;

        public String getPkid() {
            return pkid;
        }

        public String getName() {
            return name;
        }

        public String getIntr() {
            return intr;
        }

        public String getLogo() {
            return logo;
        }

        public String getUrl() {
            return url;
        }
    }
}
