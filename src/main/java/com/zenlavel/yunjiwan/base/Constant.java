/*
 * Holds two kinds of statics: fixed keys, codes, page addresses and a default gamepad layout, and
 * mutable fields through which pages share the login user, membership, room and list data for the
 * life of the process. The page addresses are built from AppConfig.getHostUrl when the class
 * loads.
 */
package com.zenlavel.yunjiwan.base;

import android.content.pm.PackageInfo;

import com.tencent.qcloud.tim.tuikit.live.modules.liveroom.model.TRTCLiveRoom;

import com.zenlavel.yunjiwan.entity.ApkInfoEntity;
import com.zenlavel.yunjiwan.entity.MemberEntity;
import com.zenlavel.yunjiwan.entity.UserInfo;

import java.util.List;

import app.imageutil.GiftEntity;

/**
 * 全局常量与页面之间共享的运行时状态。
 */
public final class Constant {

    private Constant() {
    }

    // ---- 本地存储的键 ----
    /** 登录令牌：与各登录回调、LoginChecker 读写的 "YjwToken" 是同一项 */
    public static final String UserToken = "YjwToken";
    /**
     * Storage keys; renaming one means values saved under the old key are no longer found.
     */
    public static final String AccessCode = "AccessCode";
    public static final String UserPhone = "UserPhone";

    // ---- 网页（在后端主机上） ----
    public static final String Protocol = AppConfig.getHostUrl() + "h5/protocol.html";
    public static final String Privacy = AppConfig.getHostUrl() + "h5/privacy.html";
    public static final String VipProtocol = AppConfig.getHostUrl() + "h5/vip_protocol.html";
    /** 客服页，后接登录令牌与 &code=访问码 */
    public static final String ContactService = AppConfig.getHostUrl() + "h5/service.html?token=";
    /** 一键登录的运营商认证条款名 */
    public static final String GtPrivacyName = "统一认证服务条款";

    // ---- 支付方式 ----
    public static final int WxPay = 1;
    /**
     * Payment method codes run 1 to 3; each must stay distinct.
     */
    public static final int AliPay = 2;
    public static final int CloudcoinPay = 3;

    // ---- 分享平台 ----
    public static final int WxShare = 1;
    /**
     * Share codes reuse the values 1 and 2 of the payment codes, so the two sets can only be told
     * apart by context.
     */
    public static final int QqShare = 2;

    // ---- 页面间事件（EventMessage 的 code） ----
    public static final int LogInMsg = 1001;
    /**
     * Event codes run 1001 to 1008 in order; a new code must not repeat one of them.
     */
    public static final int LogoutMsg = 1002;
    public static final int Recharge = 1003;
    public static final int RecommendClose = 1004;
    public static final int Together = 1005;
    public static final int heartbeatMsg = 1006;
    public static final int SelectBigMemberGameCallback = 1007;
    public static final int LoginCallback = 1008;

    /**
     * 虚拟手柄的默认布局（KeymapperView.setLayoutToJsonString 的格式）：每个按键的类型与
     * 以屏幕宽高为 1 的位置。游戏没有自定义布局时使用。
     */
    public static final String defaultHandle = "["
            + "{\"type\":\"LB\",\"x\":0.08,\"y\":0.1},{\"type\":\"RB\",\"x\":0.92,\"y\":0.1},"
            + "{\"type\":\"LT\",\"x\":0.13,\"y\":0.2},{\"type\":\"RT\",\"x\":0.87,\"y\":0.2},"
            + "{\"type\":\"L_ROCKER\",\"x\":0.08,\"y\":0.53},{\"type\":\"DIRECTION\",\"x\":0.23,\"y\":0.68},"
            + "{\"type\":\"BACK\",\"x\":0.4,\"y\":0.9},{\"type\":\"START\",\"x\":0.55,\"y\":0.9},"
            + "{\"type\":\"R_ROCKER\",\"x\":0.69,\"y\":0.72},{\"type\":\"X\",\"x\":0.85,\"y\":0.65},"
            + "{\"type\":\"Y\",\"x\":0.9,\"y\":0.53},{\"type\":\"B\",\"x\":0.95,\"y\":0.65},"
            + "{\"type\":\"A\",\"x\":0.9,\"y\":0.77}]";

    // ---- 打开会员中心的来源 ----
    public static final int MainMemberCallback = 1;
    public static final int FreeMemberCallback = 2;

    // ---- 运行时状态 ----
    /** 当前登录用户，未登录时为 null */
    public static UserInfo userInfo;
    /** 当前用户的会员信息 */
    public static MemberEntity memberEntity;
    /**
     * The fields below are plain mutable statics: they live only as long as the process and start
     * again at their initial values (null, false or 0, or true for isOpenGangUp) after a restart.
     */
    public static boolean isLoginIm;
    public static boolean isLogining;
    /** 开黑（语音房间）功能开关 */
    public static boolean isOpenGangUp = true;
    public static long currentTime;
    public static long lastClickTime;
    public static String strUnionIdGet;
    public static List<ApkInfoEntity> apkInfoEntityList;
    public static List<PackageInfo> installPackageList;
    /** 礼物列表（首页进入时加载） */
    public static List<GiftEntity> GiftEntityList;
    /** 正在进行的语音直播房间，没有时为 null */
    public static TRTCLiveRoom trtcLiveRoom;
    /** 首页当前显示的 Fragment；离开房间回首页时回到它，没有时回到首页 */
    public static Class<? extends MFragment<?>> currentFragment;
}
