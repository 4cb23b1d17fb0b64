/*
 * Stand-in for Tencent IM's @ mention in a group (see V2TIMManager): the message's sequence and
 * whether it names the user (1), everybody (2) or both (3).
 */
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMGroupAtInfo implements Serializable {

    private final long seq;
    private final int atType;

    public V2TIMGroupAtInfo(long seq, int atType) {
        this.seq = seq;
        this.atType = atType;
    }

    public long getSeq() {
        return seq;
    }

    public int getAtType() {
        return atType;
    }
}
