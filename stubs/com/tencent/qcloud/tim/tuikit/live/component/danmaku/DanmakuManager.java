/*
 * Stand-in for the live UI kit's bullet comments (danmaku), not served: there is no video for them
 * to fly over, so they are kept in a list only.
 */
package com.tencent.qcloud.tim.tuikit.live.component.danmaku;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DanmakuManager {

    /** "name: text" of each bullet comment added. */
    public final List<String> danmus = new ArrayList<>();

    public DanmakuManager(Context context) {
    }

    public void addDanmu(String avatarUrl, String userName, String text) {
        danmus.add(userName + ": " + text);
    }
}
