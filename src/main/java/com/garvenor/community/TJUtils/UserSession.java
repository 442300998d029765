package com.garvenor.community.TJUtils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.welrodor.xcommon.GlobalConfig;

/**
 * The community's session state and server endpoints, as public static fields that the screens
 * read and write directly. The user fields start empty (null) and are filled from the preference
 * file "tj.userinfo" when the community opens or at login. Every endpoint is a URL on
 * GlobalConfig.serverUrl: "index.php/community/" followed by the field's name without "Url"
 * (the tutorial list's: tutorialList, tutorialListNext).
 */
public class UserSession {
    /** The logged-in user's id; null when no user is logged in. */
    public static String userId;
    /** The logged-in user's token, sent with the user's requests; null when no user is logged in. */
    public static String token;
    /** The logged-in user's name (Base64, prefs "nickname"), avatar and signature (Base64). */
    public static String userName;
    public static String avatar;
    public static String signature;
    /** This install's id (UserIdUtil), sent with the usage records. */
    public static String uuid;
    /** Which VIP the payment buys (the first type when true). */
    public static boolean isVipTypeOne;

    /** The theme and topic last opened from an event page or a link. */
    public static String themeId;
    public static String topicId;
    public static String topicName;
    public static String topicUserId;
    public static String topicFile;
    public static boolean topicFlag;
    /** The topic page's tab: 1 for the featured one. */
    public static int topicTabFlag;
    /** The notice of the topic last managed. */
    public static String notice;
    /** The topic new posts go to (prefs "releasetopic", "releasename"; the name Base64). */
    public static String releaseTopic;
    public static String releaseName = "5Yib5oSP";
    public static String releaseTopicId;
    public static String releaseTopicName;
    public static boolean hasPendingRelease;
    /** Set when the user's topics changed, so the Mine lists load again. */
    public static boolean needRefresh;
    /** The user's own work last copied into the editor. */
    public static String workReservedB;
    public static String workReservedC;
    public static String workUserId;
    public static String workFileName;
    public static boolean useNewDecrypt;

    /** The template last opened (TemplateLoader): its collage id, name and type, and file name. */
    public static String selectedCollageId;
    public static String selectedCollageName;
    public static String selectedCollageType;
    public static String selectedFileName;
    /** False while the template last opened is still loading. */
    public static boolean templateLoaded;

    /** How the community's network images load: cached in memory and on disk, keeping transparency. */
    public static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();
    public static DisplayImageOptions imageOptions = displayOptions;
    public static DisplayImageOptions avatarOptions = displayOptions;
    public static DisplayImageOptions defaultOptions = displayOptions;
    public static DisplayImageOptions defaultImageOptions = displayOptions;
    public static DisplayImageOptions categoryImageOptions = displayOptions;
    public static DisplayImageOptions recommendImageOptions = displayOptions;
    public static DisplayImageOptions fashionImageOptions = displayOptions;

    /** Form post of the user's material list (backupData) for the cloud backup. */
    public static String backupMaterialUrl = GlobalConfig.serverUrl + "index.php/community/backupMaterial";
    /** Form post (primaryKey) answering the expression template list. */
    public static String templateListUrl = GlobalConfig.serverUrl + "index.php/community/templateList";
    /** The other endpoints, each a form post named as its field. */
    public static String BASE_TUTORIAL_LIST_NEXT_URL = GlobalConfig.serverUrl + "index.php/community/tutorialListNext";
    public static String BASE_TUTORIAL_LIST_URL = GlobalConfig.serverUrl + "index.php/community/tutorialList";
    public static String allNextUrl = GlobalConfig.serverUrl + "index.php/community/allNext";
    public static String appRecommendUrl = GlobalConfig.serverUrl + "index.php/community/appRecommend";
    public static String backgroundUploadUrl = GlobalConfig.serverUrl + "index.php/community/backgroundUpload";
    public static String bindAccountUrl = GlobalConfig.serverUrl + "index.php/community/bindAccount";
    public static String bindStatusUrl = GlobalConfig.serverUrl + "index.php/community/bindStatus";
    public static String cancelCollectUrl = GlobalConfig.serverUrl + "index.php/community/cancelCollect";
    public static String collectListUrl = GlobalConfig.serverUrl + "index.php/community/collectList";
    public static String collectNextUrl = GlobalConfig.serverUrl + "index.php/community/collectNext";
    public static String collectThemeUrl = GlobalConfig.serverUrl + "index.php/community/collectTheme";
    public static String counterDrawInfoNextUrl = GlobalConfig.serverUrl + "index.php/community/counterDrawInfoNext";
    public static String counterDrawInfoUrl = GlobalConfig.serverUrl + "index.php/community/counterDrawInfo";
    public static String defaultInterestNextUrl = GlobalConfig.serverUrl + "index.php/community/defaultInterestNext";
    public static String defaultInterestUrl = GlobalConfig.serverUrl + "index.php/community/defaultInterest";
    public static String defaultNextUrl = GlobalConfig.serverUrl + "index.php/community/defaultNext";
    public static String deletePostUrl = GlobalConfig.serverUrl + "index.php/community/deletePost";
    public static String deleteReplyUrl = GlobalConfig.serverUrl + "index.php/community/deleteReply";
    public static String deleteThemeUrl = GlobalConfig.serverUrl + "index.php/community/deleteTheme";
    public static String imageReviewUrl = GlobalConfig.serverUrl + "index.php/community/imageReview";
    public static String indexUrl = GlobalConfig.serverUrl + "index.php/community/index";
    public static String isRegisterUrl = GlobalConfig.serverUrl + "index.php/community/isRegister";
    public static String loginDayUrl = GlobalConfig.serverUrl + "index.php/community/loginDay";
    public static String loginRecordUrl = GlobalConfig.serverUrl + "index.php/community/loginRecord";
    public static String loginUrl = GlobalConfig.serverUrl + "index.php/community/login";
    public static String logoUploadUrl = GlobalConfig.serverUrl + "index.php/community/logoUpload";
    public static String modifyAvatarUrl = GlobalConfig.serverUrl + "index.php/community/modifyAvatar";
    public static String modifyNameUrl = GlobalConfig.serverUrl + "index.php/community/modifyName";
    public static String modifySignatureUrl = GlobalConfig.serverUrl + "index.php/community/modifySignature";
    public static String myTopicSynchronizeUrl = GlobalConfig.serverUrl + "index.php/community/myTopicSynchronize";
    public static String notLoginRecordUrl = GlobalConfig.serverUrl + "index.php/community/notLoginRecord";
    public static String noticeUploadUrl = GlobalConfig.serverUrl + "index.php/community/noticeUpload";
    public static String postInfoUrl = GlobalConfig.serverUrl + "index.php/community/postInfo";
    public static String postNextInfoUrl = GlobalConfig.serverUrl + "index.php/community/postNextInfo";
    public static String postReplyHeaderUrl = GlobalConfig.serverUrl + "index.php/community/postReplyHeader";
    public static String postReplyNextPageUrl = GlobalConfig.serverUrl + "index.php/community/postReplyNextPage";
    public static String postReplyUrl = GlobalConfig.serverUrl + "index.php/community/postReply";
    public static String praiseAuthorUrl = GlobalConfig.serverUrl + "index.php/community/praiseAuthor";
    public static String praiseListUrl = GlobalConfig.serverUrl + "index.php/community/praiseList";
    public static String praiseNextPageUrl = GlobalConfig.serverUrl + "index.php/community/praiseNextPage";
    public static String praisePostGroupUrl = GlobalConfig.serverUrl + "index.php/community/praisePostGroup";
    public static String recommendInfoUrl = GlobalConfig.serverUrl + "index.php/community/recommendInfo";
    public static String recommendSaveUrl = GlobalConfig.serverUrl + "index.php/community/recommendSave";
    public static String recommendUrl = GlobalConfig.serverUrl + "index.php/community/recommend";
    public static String releaseImageUrl = GlobalConfig.serverUrl + "index.php/community/releaseImage";
    public static String releaseReplyUrl = GlobalConfig.serverUrl + "index.php/community/releaseReply";
    public static String releaseTextUrl = GlobalConfig.serverUrl + "index.php/community/releaseText";
    public static String releasedListNextUrl = GlobalConfig.serverUrl + "index.php/community/releasedListNext";
    public static String releasedListUrl = GlobalConfig.serverUrl + "index.php/community/releasedList";
    public static String reportCommentUrl = GlobalConfig.serverUrl + "index.php/community/reportComment";
    public static String reportTextUrl = GlobalConfig.serverUrl + "index.php/community/reportText";
    public static String reportUrl = GlobalConfig.serverUrl + "index.php/community/report";
    public static String scrollImageRecordUrl = GlobalConfig.serverUrl + "index.php/community/scrollImageRecord";
    public static String searchRecordPagedUrl = GlobalConfig.serverUrl + "index.php/community/searchRecordPaged";
    public static String searchRecordUrl = GlobalConfig.serverUrl + "index.php/community/searchRecord";
    public static String searchTopicHotUrl = GlobalConfig.serverUrl + "index.php/community/searchTopicHot";
    public static String searchTopicUrl = GlobalConfig.serverUrl + "index.php/community/searchTopic";
    public static String selectNextUrl = GlobalConfig.serverUrl + "index.php/community/selectNext";
    public static String setEssenceThemeUrl = GlobalConfig.serverUrl + "index.php/community/setEssenceTheme";
    public static String themePostInfoUrl = GlobalConfig.serverUrl + "index.php/community/themePostInfo";
    public static String themePostUrl = GlobalConfig.serverUrl + "index.php/community/themePost";
    public static String themePraiseInfoNextUrl = GlobalConfig.serverUrl + "index.php/community/themePraiseInfoNext";
    public static String themePraiseInfoUrl = GlobalConfig.serverUrl + "index.php/community/themePraiseInfo";
    public static String themeUrl = GlobalConfig.serverUrl + "index.php/community/theme";
    public static String topicAllNextUrl = GlobalConfig.serverUrl + "index.php/community/topicAllNext";
    public static String topicAllUrl = GlobalConfig.serverUrl + "index.php/community/topicAll";
    public static String topicInfoUrl = GlobalConfig.serverUrl + "index.php/community/topicInfo";
    public static String topicListBySectorUrl = GlobalConfig.serverUrl + "index.php/community/topicListBySector";
    public static String topicSelectNextUrl = GlobalConfig.serverUrl + "index.php/community/topicSelectNext";
    public static String topicSelectUrl = GlobalConfig.serverUrl + "index.php/community/topicSelect";
    public static String unbindAccountUrl = GlobalConfig.serverUrl + "index.php/community/unbindAccount";
    public static String updateAuthorUrl = GlobalConfig.serverUrl + "index.php/community/updateAuthor";
    public static String updatePostAuthorUrl = GlobalConfig.serverUrl + "index.php/community/updatePostAuthor";
    public static String updateThemeAuthorUrl = GlobalConfig.serverUrl + "index.php/community/updateThemeAuthor";
    public static String uploadSupportUrl = GlobalConfig.serverUrl + "index.php/community/uploadSupport";
    public static String vipUrl = GlobalConfig.serverUrl + "index.php/community/vip";
}
