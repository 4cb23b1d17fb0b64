/*
 * Stand-in for the Youtu SDK kit framework (com.tencent.youtu.sdkkitframework, the OCR SDK's
 * recognition engine, not served). The engine can't run here: its pipelines hold no recognition
 * states (see FirstModeStateNames), so the state machine (YtFsmManager) starts empty and no frame
 * is ever recognized; it only carries the events that the detect screen sends itself.
 */
package com.tencent.youtu.sdkkitframework.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class YtFrameworkManager {
    private static final YtFrameworkManager INSTANCE = new YtFrameworkManager();

    /** The engine's host: the application context. */
    public static class PlatformContext {
        public Context context;
    }

    /** The engine's work modes by id; an unknown id is YT_FW_UNKNOWN. */
    public enum WorkMode {
        YT_FW_UNKNOWN(-1),
        YT_FW_OCR_TYPE(1);

        public static final Map<Integer, WorkMode> modeMap = new HashMap<>();

        static {
            for (WorkMode mode : values()) {
                modeMap.put(mode.id, mode);
            }
        }

        public final int id;

        WorkMode(int id) {
            this.id = id;
        }
    }

    public static YtFrameworkManager getInstance() {
        return INSTANCE;
    }

    /** Starts the current state over (after the screen comes back). */
    public void reset() {
        YtFsmManager fsm = YtFsmManager.getInstance();
        if (fsm.currentState != null) {
            fsm.currentState.enter();
        }
    }
}
