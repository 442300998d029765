/*
 * Flat holder of sixteen public String fields with no methods; JSON mapped onto it matches keys to
 * these names exactly, case included, as with VIP and userID.
 */
package com.garvenor.community.TJUtils.model;

public class GsonParse {
    public String status;
    public String versionString;
    public String token;
    public String signature;//签名
    public String userID;
    public String commonID;
    public String themeID;
    public String nickName;
    public String avatar;
    public String VIP;
    public String filterURLHeader;
    public String avatarData;
    public String avatURL;
    public String sign;
    public String vipDedline;
    public String data;
}
