/*
 * Holds a WeChat pay order as nested plain classes: the outer object leads through responseData,
 * then app_response, to the pay-request fields, each read by a getter.
 */
package com.garvenor.community.TJUtils.model;

/**
 * Gson model of the server's WeChat order: responseData.app_response holds the fields of the pay
 * request, signed by the server.
 */
public class WxOrderInfo {
    /**
     * Nothing here checks for null, so a chain such as getResponseData().getApp_response() fails
     * when either level was never set.
     */
    public ResponseData responseData;

    public ResponseData getResponseData() {
        return responseData;
    }

    public class ResponseData {
        public AppResponse app_response;

        public AppResponse getApp_response() {
            return app_response;
        }
    }

    /**
     * Every value is kept as a String, timestamp included, so no number conversion happens here.
     */
    public class AppResponse {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        public String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
