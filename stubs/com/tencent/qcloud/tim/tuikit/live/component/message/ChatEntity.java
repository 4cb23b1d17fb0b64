/*
 * Stand-in for the live UI kit's chat line (see ChatLayout): who said what to whom, or a gift, or a
 * request for the mic (type 15).
 */
package com.tencent.qcloud.tim.tuikit.live.component.message;

public class ChatEntity {
    private String senderName;
    private String content;
    private String headerUrl;
    private String receiveName;
    private String giftUrl;
    private String receiveId;
    private String sendId;
    private int type;

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setGiftUrl(String giftUrl) {
        this.giftUrl = giftUrl;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
