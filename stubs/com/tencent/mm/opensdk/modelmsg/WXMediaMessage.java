/* Stand-in for the WeChat open SDK (see WXAPIFactory): a shared message and what it carries. */
package com.tencent.mm.opensdk.modelmsg;

public class WXMediaMessage {
    public final Object mediaObject;
    public String title;
    public String description;

    public WXMediaMessage(Object mediaObject) {
        this.mediaObject = mediaObject;
    }
}
