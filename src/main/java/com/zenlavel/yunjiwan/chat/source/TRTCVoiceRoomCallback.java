package com.zenlavel.yunjiwan.chat.source;

/**
 * Callbacks of the voice room's actions.
 */
public class TRTCVoiceRoomCallback {

    /** Result of an action: code 0 for success, else the error and its message. */
    public interface ActionCallback {
        void onCallback(int code, String msg);
    }
}
