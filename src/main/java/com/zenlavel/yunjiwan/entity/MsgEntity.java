/*
 * Describes one message: who sent it, who is invited or receives it, its text, link and gift
 * addresses, two colours, an int type and a chat flag. Alongside sit int type codes 0 to 5 and a
 * set of string command names, each string equal to its constant's own name. Fields are public and
 * also have getters and setters, so both routes read and write the same storage. Unlike most
 * neighbouring entities, it does not implement Serializable.
 */
package com.zenlavel.yunjiwan.entity;

public class MsgEntity {
    //系统、申请连线、同意连线、邀请上麦、送礼物、不同意连线
    public static final int TYPE_NORMAL = 0, TYPE_APPLY = 1, TYPE_AGREED = 2, TYPE_INVITE = 3,
            TYPE_GIFT = 4, TYPE_DISAGREED = 5;

    //申请上麦
    public static final String ApplyMic = "ApplyMic";

    //下麦
    public static final String KickMic = "KickMic";

    //设为管理员
    public static final String SetManager = "SetManager";

    //取消管理员
    public static final String CancelManager = "CancelManager";

    //邀请上麦
    public static final String InviteMic = "InviteMic";

    //同意
    public static final String Agree = "Agree";
    //不同意
    public static final String DisAgree = "DisAgree";


    //送礼物
    public static final String SendGift = "SendGift";


    /**
     * Public, so code may bypass the accessors; a direct assignment has the same effect as
     * setUserId.
     */
    public String userId;// 当前用户

    public String sendName;// 当前用户

    public String invitedId;// 被邀请人ID

    public String receiveName;// 被邀请人

    public String headerUrl;// 当前用户

    /**
     * Null until set, like every other String field here.
     */
    public String content;

    public String linkUrl;// 跳转地址
    public String giftUrl;// 礼物Url
    /**
     * Colours are plain ints that default to 0; nothing here picks or checks them.
     */
    public int sendColor;
    public int receiveColor;

    /**
     * Meant to hold one of the TYPE_ codes, but setType accepts any int, so an out-of-range value
     * such as 9 is stored unchanged.
     */
    public int type;   //用来区分展示哪种消息
    /**
     * Defaults to false. Its accessors are named isChat() and setChat(), following the boolean
     * form rather than the field name.
     */
    public boolean isChat;  //是否是公聊


    /**
     * Static; it returns the constant TYPE_NORMAL, which is 0, and reads no instance state.
     */
    public static int getTypeNormal() {
        return TYPE_NORMAL;
    }

    public String getContent() {
        return content;
    }

    public String getGiftUrl() {
        return giftUrl;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public String getInvitedId() {
        return invitedId;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getReceiveColor() {
        return receiveColor;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public int getSendColor() {
        return sendColor;
    }

    public String getSendName() {
        return sendName;
    }

    public int getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isChat() {
        return isChat;
    }

    public void setChat(boolean chat) {
        isChat = chat;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setInvitedId(String invitedId) {
        this.invitedId = invitedId;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setReceiveColor(int receiveColor) {
        this.receiveColor = receiveColor;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setSendColor(int sendColor) {
        this.sendColor = sendColor;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
