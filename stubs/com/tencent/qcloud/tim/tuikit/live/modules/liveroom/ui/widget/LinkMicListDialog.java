/*
 * Stand-in for the live UI kit's list of mic requests (not served): only its member entry.
 */
package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.widget;

public class LinkMicListDialog {

    /** A user asking for the mic. */
    public static class MemberEntity {
        public String userId;
        public String userName;
        public String userAvatar;
    }
}
