/*
 * Stand-in for the live UI kit's gift data (not served): reads a gift message (JSON with giftId,
 * title, giftPicUrl) into a GiftInfo, null when it is none.
 */
package com.tencent.qcloud.tim.tuikit.live.component.gift.imp;

import com.alibaba.fastjson.JSON;

public class GiftInfoDataHandler {

    public GiftInfo getGiftInfo(String message) {
        try {
            GiftInfo info = JSON.parseObject(message, GiftInfo.class);
            return info == null || info.giftId == null ? null : info;
        } catch (RuntimeException notJson) {
            return null;
        }
    }
}
