/*
 * Converts JSON response strings into the model classes through one shared static Gson instance.
 * Each parse method wraps a single fromJson call. When parsing throws, the single-object parsers
 * return a new instance of their target type, while the three list parsers swallow the exception
 * and return null, so list results need a null check. The list parsers expect a top-level JSON
 * array and take their element types from the TypeToken subclasses at the end.
 */
package com.garvenor.community.TJUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.garvenor.community.TJUtils.model.AppRecommend;
import com.garvenor.community.TJUtils.model.Bind;
import com.garvenor.community.TJUtils.model.DetailInfo;
import com.garvenor.community.TJUtils.model.IndexBanner;
import com.garvenor.community.TJUtils.model.Interes;
import com.garvenor.community.TJUtils.model.LayerList;
import com.garvenor.community.TJUtils.model.MyTopicSynchronize;
import com.garvenor.community.TJUtils.model.ShowList;
import com.garvenor.community.TJUtils.model.TopicInfo;
import com.garvenor.community.TJUtils.model.TopicSqlData;
import com.garvenor.community.TJUtils.model.WxOrderInfo;

import java.util.List;

public class GsonUtil {

    /**
     * One static instance serves every parse method; it is public and not final, so reassigning it
     * changes parsing everywhere.
     */
    public static Gson gson = new Gson();
    public static GsonBuilder gsonBuilder = new GsonBuilder();

    /**
     * 解析主题信息
     * @param result json字符
     * @return
     */
    public static  TopicSqlData parseTopicSqlData(String result){
        // Null until fromJson succeeds; the catch replaces it, so this method does not return null
        // when parsing throws.
        TopicSqlData topicSqlData=null;
        try{
            topicSqlData=gson.fromJson(result,TopicSqlData.class);
        }catch (Exception e){
            // Callers get an object rather than null, so a failed parse is not signalled by null
            // and must be detected from the fields.
            topicSqlData=new TopicSqlData();
        }
        return topicSqlData;
    }

    /**
     * 解析我的主题
     * @param result json字符
     * @return
     */

    public static  MyTopicSynchronize parseMyTopicSynchronize(String result){
        MyTopicSynchronize myTopicSynchronize=null;
        try{
            // Same pattern as parseTopicSqlData: any exception yields new MyTopicSynchronize()
            // instead of propagating.
            myTopicSynchronize=gson.fromJson(result,MyTopicSynchronize.class);
        }catch (Exception e){
            myTopicSynchronize=new MyTopicSynchronize();
        }
        return myTopicSynchronize;
    }

    /**
     * 解析主题信息
     * @param result json字符
     * @return
     */
    public static  TopicInfo parseTopicInfo(String result){
        TopicInfo topicInfo=null;
        try{
            // A failure gives new TopicInfo(), which callers cannot tell from a response lacking
            // those keys.
            topicInfo=gson.fromJson(result,TopicInfo.class);
        }catch (Exception e){
            topicInfo=new TopicInfo();
        }
        return topicInfo;
    }
    /**
     * 主题大集合
     * @param result json字符
     * @return
     */
    public static  List<TopicInfo.TopicResult> parseTopicInfoList(String result){
        List<TopicInfo.TopicResult> topicInfoList=null;
        try{
            // getType() on the TypeToken subclass keeps the List<TopicInfo.TopicResult> type
            // argument, which List.class alone would lose to erasure. On failure the catch is
            // empty and null is returned.
            topicInfoList=gson.fromJson(result,new TopicResultListType().getType());
        }catch (Exception e){
        }
        return topicInfoList;
    }

    /**
     * 详情集合
     * @param result json字符
     * @return
     */
    public static  List<DetailInfo.ResultInfo> parseDetailInfoList(String result){
        List<DetailInfo.ResultInfo> detailJsonList=null;
        try{
            // Elements are DetailInfo.ResultInfo, so the JSON must be the array itself, not a
            // DetailInfo object wrapping it under result.
            detailJsonList=gson.fromJson(result,new ResultInfoListType().getType());
        }catch (Exception e){
        }
        return detailJsonList;
    }

    /**
     * 解析单个详情
     * @param result json字符
     * @return
     */
    public static  DetailInfo parseDetailInfo(String result){
        DetailInfo detailInfo=null;
        try{
            // Use this when the JSON is the wrapping object with status, result and the header
            // strings; parseDetailInfoList reads only the bare array.
            detailInfo=gson.fromJson(result,DetailInfo.class);
        }catch (Exception e){
            detailInfo=new DetailInfo();
        }
        return detailInfo;
    }

    /**
     * 解析banner
     * @param result json字符
     * @return
     */
    public static  IndexBanner parseIndexBanner(String result){
        IndexBanner indexBanner=null;
        try{
            // A failure gives new IndexBanner(), whose result list is null, so callers must check
            // it before iterating.
            indexBanner=gson.fromJson(result,IndexBanner.class);
        }catch (Exception e){
            indexBanner=new IndexBanner();
        }
        return indexBanner;
    }

    public static  List<IndexBanner.ResultInfo> parseIndexBannerList(String result){
        List<IndexBanner.ResultInfo> indexBannerList=null;
        try{
            // Like parseDetailInfoList: a bare array in, null out on any exception.
            indexBannerList=gson.fromJson(result,new BannerListType().getType());
        }catch (Exception e){
        }
        return indexBannerList;
    }

    /**
     * 解析标签
     * @param result json字符
     * @return
     */
    public static  Interes parseInteres(String result){
        Interes interes=null;
        try{
            // Fills the three-level Interes, Result and Image tree in one call; a failure anywhere
            // discards the whole tree and yields a new Interes with every field null.
            interes=gson.fromJson(result,Interes.class);
        }catch (Exception e){
            interes=new Interes();
        }
        return interes;
    }
    /**
     * 解析绑定
     * @param result json字符
     * @return
     */
    public static  Bind parseBind(String result){
        Bind bind=null;
        try{
            bind=gson.fromJson(result,Bind.class);
        }catch (Exception e){
            // The fallback Bind has bindStaList null, so callers reading fields through
            // getBindStaList() must check it first.
            bind=new Bind();
        }
        return bind;
    }

    /**
     * 解析我相关
     * @param result json字符
     * @return
     */
    public static  ShowList parseShowList(String result){
        ShowList showList=null;
        try{
            // Any exception yields new ShowList() instead of propagating to the caller.
            showList=gson.fromJson(result,ShowList.class);
        }catch (Exception e){
            showList=new ShowList();
        }
        return showList;
    }
    public static  AppRecommend parseAppRecommend(String result){
        AppRecommend appRecommend=null;
        try{
            // Any exception yields new AppRecommend() instead of propagating to the caller.
            appRecommend=gson.fromJson(result,AppRecommend.class);
        }catch (Exception e){
            appRecommend=new AppRecommend();
        }
        return appRecommend;
    }

    /**
     * 解析微信下单返回值
     * @param result json字符
     * @return
     */
    public static  WxOrderInfo parseWxOrderInfo(String result) {
        WxOrderInfo info = null;
        try {
            // A malformed order response gives a new WxOrderInfo() instead of an exception or
            // null, so its fields must be checked before use.
            info = gson.fromJson(result, WxOrderInfo.class);
        } catch(Exception e) {
            info = new WxOrderInfo();
        }
        return info;
    }

    /**
     * 解析涂层相关信息
     * @param result json字符
     * @return
     */
    public static  LayerList parseLayerList(String result) {
        LayerList info = null;
        try {
            // Keys are matched to LayerList field names, so the array must arrive under result
            // even though toString labels it layerResults.
            info = gson.fromJson(result, LayerList.class);
        } catch(Exception e) {
            info = new LayerList();
        }
        return info;
    }

    /** The element types of the bare JSON arrays that the list parsers read. */
    static class TopicResultListType extends TypeToken<List<TopicInfo.TopicResult>> {
    }

    /**
     * Used by parseDetailInfoList.
     */
    static class ResultInfoListType extends TypeToken<List<DetailInfo.ResultInfo>> {
    }

    /**
     * Used by parseIndexBannerList.
     */
    static class BannerListType extends TypeToken<List<IndexBanner.ResultInfo>> {
    }
}
