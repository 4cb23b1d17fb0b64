/*
 * Holds relative request paths as String constants grouped by feature, most under api_android/ and
 * none with a leading slash. Some are shared with request classes: BindPhoneApi returns bindPhone
 * and CloudGameListApi returns cloudGameList, so editing either constant changes those requests
 * too.
 */
package com.zenlavel.yunjiwan.api;

/**
 * 只有路径的接口（参数用 json(map) 或拼在路径后面）。以 = 结尾的路径后接一个值。
 */
public final class YdnApi {

    /**
     * The class holds only static constants, so the private constructor keeps it from being
     * instantiated; static final Strings set from literals are compile-time constants inlined into
     * the classes that use them, so a changed value reaches those classes only when they are
     * recompiled.
     */
    private YdnApi() {
    }

    // ---- 账号 ----
    public static final String sendSms = "api_android/Login/sendVerifiCodeApi?phoneNumber=";
    public static final String accountLogin = "api_android/Login/accountLogin";
    public static final String wechatLogin = "api_android/Login/WechatLogin";
    /**
     * Unlike its neighbours, this path is under yunan/ instead of api_android/.
     */
    public static final String qqLogin = "yunan/Login/QQLogin";
    /**
     * Followed by the QQ access token, so qqUnionid + token forms the full path with its query.
     */
    public static final String qqUnionid = "api_android/Login/qqUnionid?access_token=";
    public static final String loginOut = "api_android/User/loginOut";
    public static final String bindPhone = "api_android/User/bindPhone";
    public static final String bindQQWechat = "api_android/User/bindQQWechat";
    public static final String destroyAccount = "api_android/User/destroyAccount";
    public static final String editUserInfo = "api_android/User/editUserInfo";
    public static final String setSmrz = "api_android/User/setSmrz";

    // ---- 会员、订单与支付 ----
    public static final String checkUser = "yjwRecharge/CloudGame/checkUser";
    /**
     * Unlike checkUser just above, which is under yjwRecharge/, these member paths are under
     * api_android/.
     */
    public static final String memberCenter = "api_android/Member/memberCenter";
    public static final String bigMemberMenu = "api_android/Member/bigMemberMenu";
    /**
     * The constant name and the path differ: the path is bigMemberProductList, without the get
     * prefix.
     */
    public static final String getBigMemberProductList = "api_android/Member/bigMemberProductList";
    public static final String bossMember = "api_android/Member/bossMember";
    public static final String freeZone = "api_android/Member/freeZone";
    public static final String resetTask = "api_android/Member/resetTask";
    public static final String payCallback = "api_android/Pay/payCallback";
    public static final String appLaunchGroupOrder = "api_android/Pay/appLaunchGroupOrder";
    public static final String checkOrder = "api_android/Pay/checkOrder";
    public static final String luckyMenu = "api_android/Lucky/luckyMenu";
    public static final String luckyDraw = "api_android/Lucky/luckyDraw";
    public static final String prizeList = "api_android/Lucky/prizeList";

    // ---- 游戏与应用商店 ----
    public static final String homeBanner = "api_android/Game/homeBanner";
    public static final String gameIdentification = "api_android/Game/gameIdentification";
    public static final String cloudGameList = "api_android/Game/cloudGameList";
    public static final String cloudGameDetail = "api_android/Game/cloudGameDetail";
    public static final String cloudGameCollect = "api_android/Game/cloudGameCollect";
    public static final String collectionList = "api_android/Game/collectionList";
    public static final String gameHistory = "api_android/Game/gameHistory";
    public static final String highlyPlayMenu = "api_android/Game/highlyPlayMenu";
    public static final String guessLike = "api_android/Store/guessLike";
    public static final String gameCenter = "api_android/Store/gameCenter";
    public static final String gameRanking = "api_android/Store/gameRanking";
    /**
     * Followed by the type value: storeData + 2 gives api_android/Store/storeData?type=2.
     */
    public static final String storeData = "api_android/Store/storeData?type=";
    public static final String recommendApps = "api_android/Store/recommendApps";
    /**
     * The path segment is applyDetail; the get prefix belongs only to the constant name.
     */
    public static final String getApplyDetail = "api_android/Store/applyDetail";

    // ---- 云电脑与按键配置 ----
    public static final String getClustersCopy = "api_android/EasyPlay/getClustersCopy";
    /**
     * clustersDetail and serviceIntroduction both end in cluster_id=, so one cluster id appended
     * to each gives the two queries for the same cluster.
     */
    public static final String clustersDetail = "api_android/EasyPlay/clustersDetail?cluster_id=";
    public static final String serviceIntroduction = "api_android/EasyPlay/serviceIntroduction?cluster_id=";
    /**
     * Named easyQueueOut, but the path is EasyPlay/queueOut.
     */
    public static final String easyQueueOut = "api_android/EasyPlay/queueOut";
    public static final String allControlConfig = "api_android/Control/allControlConfig";
    public static final String saveControlConfig = "api_android/Control/saveControlConfig";
    /**
     * Followed by a layout id: startControlConfig + 7 gives
     * api_android/Control/startControlConfig?id=7; delControlConfig below takes its id the same
     * way.
     */
    public static final String startControlConfig = "api_android/Control/startControlConfig?id=";
    public static final String delControlConfig = "api_android/Control/delControlConfig?id=";

    // ---- 圈子与消息 ----
    public static final String circleInfo = "api_android/Circle/circleInfo";
    public static final String circleFollow = "api_android/Circle/circleFollow";
    public static final String postPosts = "api_android/Circle/postPosts";
    public static final String postInfo = "api_android/Circle/postInfo";
    public static final String postLike = "api_android/Circle/postLike";
    public static final String delPost = "api_android/Circle/delPost";
    /**
     * Circle comments; game comments use a different path, api_android/Game/commentList, in
     * CommentListApi.
     */
    public static final String commentList = "api_android/Circle/commentList";
    public static final String userPostList = "api_android/Circle/userPostList";
    public static final String postList = "api_android/Circle/postList";
    public static final String postComment = "api_android/Circle/postComment";
    /**
     * messageList and msgList are two distinct paths under Message/.
     */
    public static final String messageList = "api_android/Message/messageList";
    public static final String msgList = "api_android/Message/msgList";
    public static final String readAllTag = "api_android/Message/readAllTag";

    // ---- 出租电脑 ----
    public static final String getRentGoods = "api_android/Rent/getRentGoods";
    /**
     * The rent paths all sit under api_android/Rent/, including the two documented ones below.
     */
    public static final String saveRentGoods = "api_android/Rent/saveRentGoods";
    public static final String rentGoodsList = "api_android/Rent/rentGoodsList";
    public static final String getRentList = "api_android/Rent/getRentList";
    public static final String goodsSku = "api_android/Rent/goodsSku";
    public static final String rentOrderList = "api_android/Rent/rentOrderList";
    public static final String rentOrderDetail = "api_android/Rent/rentOrderDetail";
    public static final String delRent = "api_android/Rent/delRent";
    public static final String oneKeySignUp = "api_android/Rent/oneKeySignUp";
    /** 取消未支付的租用订单（order_no） */
    public static final String cancelRentOrder = "api_android/Rent/cancelOrder";
    /** 对租用订单维权（order_id、type、cause、des、images） */
    public static final String rightsProtection = "api_android/Rent/rightsProtection";
}
