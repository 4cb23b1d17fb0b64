/*
 * Stand-in for Tencent IM's custom element (see V2TIMManager): the app's own bytes, e.g. a gift.
 */
package com.tencent.imsdk.v2;

public class V2TIMCustomElem {

    private final byte[] data;

    V2TIMCustomElem(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
