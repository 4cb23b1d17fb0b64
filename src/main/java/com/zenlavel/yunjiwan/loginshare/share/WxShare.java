/*
 * Sends a web page link with a title and description to WeChat, either to a chat or to Moments,
 * through the WeChat OpenSDK. Each sharer creates its own IWXAPI. doShare checks that WeChat is
 * installed, registers the app id, builds the page message and sends it. doShare itself reports
 * only failures (WeChat missing or a refused send) and never reports success or cancel.
 */
package com.zenlavel.yunjiwan.loginshare.share;

import android.app.Activity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenlavel.yunjiwan.loginshare.auth.WxAuth;
import com.zenlavel.yunjiwan.loginshare.base.ShareApi;
import com.zenlavel.yunjiwan.loginshare.base.SocialType;
import com.zenlavel.yunjiwan.loginshare.bean.WxShareEntity;

/**
 * 微信分享：把网页发给微信好友或朋友圈，结果由微信回到应用后给出。
 */
public class WxShare extends ShareApi {

    public final IWXAPI api;

    public WxShare(Activity activity, OnShareListener listener) {
        super(activity, listener);
        // The third argument true asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(activity, WxAuth.APP_ID, true);
    }

    public void doShare(WxShareEntity entity) {
        if (!api.isWXAppInstalled()) {
            listener.onShareFail(SocialType.WEIXIN_Share, "您还没有安装微信，请先安装微信客户端");
            return;
        }
        // Registers the app id right before each send, so the request goes out under WxAuth's id.
        api.registerApp(WxAuth.APP_ID);
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = entity.url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = entity.title;
        message.description = entity.description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The label is share_ followed by the current epoch milliseconds, which lets a later
        // response be matched to this request.
        req.transaction = "share_" + System.currentTimeMillis();
        req.message = message;
        // timeline true posts to Moments; false sends to a chat the user picks inside WeChat.
        req.scene = entity.timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // sendReq returns false when WeChat could not be handed the request, and that is the only
        // send failure reported from here.
        if (!api.sendReq(req)) {
            listener.onShareFail(SocialType.WEIXIN_Share, "无法打开微信");
        }
    }
}
