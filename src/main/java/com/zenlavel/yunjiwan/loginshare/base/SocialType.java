/*
 * Because ordinals are read, inserting or reordering constants changes those numbers.
 */
package com.zenlavel.yunjiwan.loginshare.base;

/**
 * 第三方平台：授权登录与分享各一项。登录页按序号分辨结果：QQ 是 7，微信是 9。
 */
public enum SocialType {
    SINA_WEIBO,
    SINA_WEIBO_Share,
    DINGDING,
    DINGDING_Share,
    ALIPAY,
    ALIPAY_Share,
    QQ_Share,
    QQ,
    WEIXIN_Share,
    WEIXIN
}
