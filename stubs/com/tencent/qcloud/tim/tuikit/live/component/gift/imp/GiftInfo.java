/*
 * Stand-in for the live UI kit's gift (see GiftInfoDataHandler): what a gift message carries and who
 * sent it.
 */
package com.tencent.qcloud.tim.tuikit.live.component.gift.imp;

public class GiftInfo {
    public String giftId;
    public String title;
    public String giftPicUrl;
    public String sendUser;
    public String sendUserHeadIcon;
}
