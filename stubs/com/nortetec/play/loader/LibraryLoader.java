/*
 * Stand-in for the play SDK's (not served) loader of its native streaming engine (libmci), which
 * it downloads from its vendor: the engine is not rebuilt and no native code is loaded, so every
 * load reports the engine unavailable (10005, the SDK's "can't load so" code).
 */
package com.nortetec.play.loader;

import android.content.Context;

import com.nortetec.play.PlayInitListener;

public final class LibraryLoader {

    public void load(String appId, String appKey, String appSecret, boolean use64Bit, Context context,
                     PlayInitListener listener) {
        if (listener != null) {
            listener.initCallBack(10005, "errCode：-12, info: the streaming engine is not available");
        }
    }

    public void release() {
    }
}
