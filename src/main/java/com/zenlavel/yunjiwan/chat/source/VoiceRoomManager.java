package com.zenlavel.yunjiwan.chat.source;

import java.util.HashSet;
import java.util.Set;

/**
 * The voice rooms registered with the room service: a room is registered once by its owner after
 * creating it.
 */
public class VoiceRoomManager {

    /** Error code of a room that is registered already. */
    public static final int ERROR_ROOM_EXISTS = -1301;

    private static final VoiceRoomManager INSTANCE = new VoiceRoomManager();

    private final Set<Integer> rooms = new HashSet<>();

    public static VoiceRoomManager getInstance() {
        return INSTANCE;
    }

    public synchronized void createRoom(int roomId, ActionCallback callback) {
        if (rooms.add(roomId)) {
            callback.onSuccess();
        } else {
            callback.onError(ERROR_ROOM_EXISTS, "房间已存在");
        }
    }

    /** Result of a registration. */
    public interface ActionCallback {
        void onSuccess();

        void onError(int errorCode, String errorMsg);
    }
}
