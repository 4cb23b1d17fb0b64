/*
 * Stand-in for the live-streaming anchor screen of Tencent's live UI kit (TRTC live rooms), which is
 * not served: a group chat's "live" action starts it; without the streaming engine it says so.
 */
package com.tencent.qcloud.tim.tuikit.live.modules.liveroom.ui.anchor;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class LiveRoomAnchorActivity extends Activity {

    /** Would start a live stream in the group; the stand-in has no streaming engine. */
    public static void start(Context context, String groupId) {
        Toast.makeText(context, "群直播暂不可用", Toast.LENGTH_SHORT).show();
    }
}
